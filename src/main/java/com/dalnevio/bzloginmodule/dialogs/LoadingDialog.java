package com.dalnevio.bzloginmodule.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dalnevio.bzloginmodule.R;

/**
 * Spinner with a message, shown while a request to the server runs; it cannot be cancelled.
 */
public class LoadingDialog {
    Dialog mDialog;
    TextView messageTextView;
    public LoadingDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.loading_dialog);
        mDialog.setCancelable(false);
        messageTextView = mDialog.findViewById(R.id.textView);
    }

    public void ShowDialog(String msg) {
        messageTextView.setText(msg);
        mDialog.show();
    }

    public void HideDialog() {
        mDialog.dismiss();
    }
}
