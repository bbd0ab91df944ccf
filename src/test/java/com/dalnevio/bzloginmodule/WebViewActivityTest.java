/*
 * Checks that WebViewActivity, started with url, accessToken and refreshToken extras, loads that
 * url into its WebView and sends the two tokens as access-token and refresh-token request headers.
 * ShadowWebView records only the last load call, so no page is fetched.
 */
package com.dalnevio.bzloginmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/** WebViewActivity loads its url with the two token headers. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void loadsUrlWithTokenHeaders() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:18470/terms")
                .putExtra("accessToken", "access-1")
                .putExtra("refreshToken", "refresh-1");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertEquals("http://127.0.0.1:18470/terms", web.getLastLoadedUrl());
        // Map equality ignores order but requires exactly these two headers, with nothing extra
        // sent.
        assertEquals(Map.of("access-token", "access-1", "refresh-token", "refresh-1"),
                web.getLastAdditionalHttpHeaders());
    }
}
