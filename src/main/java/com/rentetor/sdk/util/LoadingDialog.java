package com.rentetor.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner shown while the bill server is asked; one at a time.
 */
public class LoadingDialog {
    private static Dialog mDialog;

    public static void show(Context context) {
        hideLoading();
        mDialog = new Dialog(context);
        mDialog.setCancelable(false);
        mDialog.setContentView(new ProgressBar(context));
        mDialog.show();
    }

    public static void hideLoading() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
