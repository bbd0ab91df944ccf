/*
 * Wraps a cancelable dialog holding a WebView and a close button. It is built once in the
 * constructor and reused by every showDialog call, which shows it full screen and loads the given
 * URL.
 */
package com.dalnevio.bzloginmodule.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.dalnevio.bzloginmodule.R;

public class TermAndPrivacyDialog {
    WebView webView;
    Dialog mDialog;
    public TermAndPrivacyDialog( Context context){
        InitDialog(context);
    }
    private void InitDialog(Context context){
        mDialog = new Dialog(context);
        mDialog.setContentView(R.layout.dialog_term_privacy_layout);
        mDialog.setCancelable(true);
        // create() builds the content view now, so findViewById below finds the WebView and button
        // before the dialog is first shown.
        mDialog.create();
        webView = mDialog.findViewById(R.id.webview);
        Button btnClose = mDialog.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(view->{
            mDialog.dismiss();
        });
    }

    public void showDialog(String url){
        mDialog.show();
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.loadUrl(url);
    }


}
