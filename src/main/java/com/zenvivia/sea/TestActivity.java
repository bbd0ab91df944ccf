/*
 * An empty activity that only runs Activity's onCreate and sets no content view.
 */
package com.zenvivia.sea;

import android.app.Activity;
import android.os.Bundle;

public class TestActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
