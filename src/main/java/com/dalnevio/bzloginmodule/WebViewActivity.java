/*
 * Opens a page in a JavaScript-enabled WebView, reading the URL and two tokens from the launching
 * intent and sending the tokens as request headers on that load.
 */
package com.dalnevio.bzloginmodule;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String accessToken = intent.getStringExtra("accessToken");
        String refeshToken = intent.getStringExtra("refreshToken");

        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this view rather than handing
        // them to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url, getHeader(accessToken, refeshToken));
    }

    /**
     * The headers go out only with this first loadUrl request, not with later navigations.
     */
    private Map<String, String> getHeader(String accessToken, String refeshToken){
        Map<String, String> headerMaps = new HashMap<>();
        headerMaps.put("access-token", accessToken);
        headerMaps.put("refresh-token", refeshToken);
        return headerMaps;
    }
}
