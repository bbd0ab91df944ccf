/*
 * Both buttons share one SignInCallback, so password and guest sign-in end the same way. Each
 * press shows the non-cancellable loading dialog. The callback, which NetworkService runs on the
 * main thread, hides the dialog before it touches any view.
 */
package com.dalnevio.bzloginmodule;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calretec.core.network.NetworkService;
import com.dalnevio.bzloginmodule.dialogs.LoadingDialog;

/**
 * Sign-in screen: user name and password, or a guest account made by the server. A sign-in
 * stores the tokens, tells LoginService's listener and closes the screen; a refused one shows
 * a warning and sends nothing.
 */
public class LoginActivity extends Activity {
    EditText mUserNameEditText, mPasswordEditText;
    private View mWarningView;
    private TextView mWarningTextView;
    private LoadingDialog mLoadingDialog;

    /**
     * Kept in a field so the two buttons reuse the same handling.
     */
    private final NetworkService.SignInCallback mSignInCallback = new NetworkService.SignInCallback() {
        @Override
        public void onSuccess(String userInfo) {
            mLoadingDialog.HideDialog();
            // Tokens are stored and the listener is told before finish, so the listener runs while
            // this activity still exists.
            LoginService.getInstance().SignInSuccess(LoginActivity.this, userInfo);
            finish();
        }

        @Override
        public void onError(int errorCode) {
            mLoadingDialog.HideDialog();
            // The same message is shown whatever the error code, and the entered text is kept for
            // another try.
            mWarningView.setVisibility(View.VISIBLE);
            mWarningTextView.setText(getString(R.string.sign_in_failed));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Created before the buttons are wired, since both click handlers show it.
        mLoadingDialog = new LoadingDialog(this);
        mUserNameEditText = findViewById(R.id.edit_text_username);
        mPasswordEditText = findViewById(R.id.edit_text_password);
        mWarningView = findViewById(R.id.warning_view);
        mWarningTextView = findViewById(R.id.warning_text_view);
        findViewById(R.id.signin_btn).setOnClickListener(v -> {
            mLoadingDialog.ShowDialog(getString(R.string.loading_text));
            // The fields are read at press time and sent as typed; empty fields go as empty
            // strings.
            NetworkService.getInstance().SignIn(mUserNameEditText.getText().toString(),
                    mPasswordEditText.getText().toString(), mSignInCallback);
        });
        findViewById(R.id.guest_btn).setOnClickListener(v -> {
            mLoadingDialog.ShowDialog(getString(R.string.loading_text));
            // The form is empty: no user name or password is sent.
            NetworkService.getInstance().GuestSignIn(mSignInCallback);
        });
    }
}
