/*
 * Shows a titleless message dialog with yes and no buttons: the constructor only stores the
 * message and confirm listener, and onCreate applies them once the layout is inflated. The no
 * button dismisses the dialog, while yes runs the caller's listener, which must dismiss it itself
 * if that is wanted.
 */
package com.dalnevio.bzloginmodule.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnevio.bzloginmodule.R;

public class CommonMessageDialog extends Dialog {
    private TextView messageTextView;
    public Button yes,no;
    String messageStr;
    View.OnClickListener onConfirm;
    public CommonMessageDialog(@NonNull Context context, String msg, View.OnClickListener onConfirm) {
        super(context);
        this.messageStr = msg;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_message_dialog);
        yes = findViewById(R.id.btn_yes);
        no = findViewById(R.id.btn_no);
        messageTextView = findViewById(R.id.txt_dia);
        messageTextView.setText(messageStr);
        yes.setOnClickListener(onConfirm);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonMessageDialog.this.dismiss();
            }
        });
    }
}
