/*
 * Lets a user choose a username and password to link to the current login session's token. onStart
 * wires the views on each start, including a checkbox that gates the sign-up button and a terms
 * text whose tail opens a WebView dialog. A sign-up tap validates the input locally, then calls
 * the network link request while the hosting LinkAccountActivity shows a loading dialog. Success
 * shows a message dialog that finishes the activity, and every failure goes through ShowWarning, a
 * banner hidden again after two seconds.
 */
package com.dalnevio.bzloginmodule.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalnevio.bzloginmodule.LinkAccountActivity;
import com.dalnevio.bzloginmodule.LoginService;
import com.dalnevio.bzloginmodule.R;
import com.dalnevio.bzloginmodule.dialogs.CommonMessageDialog;
import com.dalnevio.bzloginmodule.dialogs.TermAndPrivacyDialog;
import com.calretec.core.network.Constants;
import com.calretec.core.network.NetworkService;

import java.util.regex.Pattern;

public class LinkAccountFragment extends Fragment {

    /**
     * Bundle key for the type passed to newInstance; onCreate reads it back into mType.
     */
    private static final String ARG_TYPE = "type";
    private String mType;

    EditText mUserNameTextInputEditText, mPasswordTextInputEditText,
            mRefCodeEditText, mConfirmPasswordTextInputEditText;
    Pattern mEmailPattern, mUsernamePattern;
    Button signUp;
    CheckBox checkBox;
    private View mWarningView;
    private TextView mWarningTextView;
    private TermAndPrivacyDialog termAndPrivacyDialog;
    private CountDownTimer countDownTimer;
    /**
     * True while countDownTimer is counting, so ShowWarning knows a running timer must be
     * cancelled first.
     */
    boolean isRunning = false;
    CommonMessageDialog messageDialog;
    public LinkAccountFragment() {
        // Required empty public constructor
    }


    public static LinkAccountFragment newInstance(String type) {
        LinkAccountFragment fragment = new LinkAccountFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_link_account, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the listeners, the terms dialog and both patterns are rebuilt
        // each time the fragment starts again.
        initViews();
        mEmailPattern = Pattern.compile("^(?=.{1,64}@)[A-Za-z0-9_-]+(\\.[A-Za-z0-9_-]+)*@[^-][A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");
        // Matches any single character outside ASCII letters and digits; callLinkAccount uses
        // find(), so one such character anywhere, e.g. the underscore in user_1, rejects the
        // username.
        mUsernamePattern = Pattern.compile("[^a-zA-Z0-9]");
    }

    private void initViews(){
        InitWarningView();
        InitCheckBox();
        mRefCodeEditText = getView().findViewById(R.id.ref_edit_text);
        signUp = getView().findViewById(R.id.signup_btn);
        signUp.setOnClickListener(v->{
            callLinkAccount();
        });
        TextView termTextView =  getView().findViewById(R.id.txt_term);
        String textRes1 = getActivity().getResources().getString(R.string.term_text_1);
        String front = textRes1 + " " + getActivity().getResources().getString(R.string.term_text_2);
        termAndPrivacyDialog = new TermAndPrivacyDialog(getActivity());
        SpannableString termText = new SpannableString(front);
        // Only the part after term_text_1 and its joining space is clickable: if term_text_1 has
        // 10 characters and term_text_2 has 5, front has 16 and the span covers indices 11 to 16.
        termText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                termAndPrivacyDialog.showDialog(getString(R.string.term_url));
            }
        }, textRes1.length()+1, front.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termText.setSpan(new ForegroundColorSpan(Color.BLACK),textRes1.length()+1, front.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termTextView.setText(termText);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the selection color on press.
        termTextView.setMovementMethod(LinkMovementMethod.getInstance());
        termTextView.setHighlightColor(Color.TRANSPARENT);
        mUserNameTextInputEditText = getView().findViewById(R.id.edit_text_username);
        mPasswordTextInputEditText = getView().findViewById(R.id.edit_text_password);
        mConfirmPasswordTextInputEditText = getView().findViewById(R.id.edit_text_confirm_password);

    }

    /**
     * Checks run in order (username characters, username length of at least 6, password length of
     * at least 6, password match, a non-empty session token), and the first failure shows its
     * warning and returns without a network call.
     */
    private void callLinkAccount(){
        String username = mUserNameTextInputEditText.getText().toString();
        String password = mPasswordTextInputEditText.getText().toString();
        String confirmPassword = mConfirmPasswordTextInputEditText.getText().toString();
        if(mUsernamePattern.matcher(username).find()){
            ShowWarning(getString(R.string.username_format_error));
            return;
        }
        if(username.length()<6){
            ShowWarning(getString(R.string.username_min_length_error));
            return;
        }
        if(password.length()<6){
            ShowWarning(getString(R.string.password_min_length_error));
            return;
        }

        if(!password.equals(confirmPassword)){
            ShowWarning(getString(R.string.password_not_match_error));
            return;
        }

        String currentToken = LoginService.getInstance().getCurrentToken();
        if(currentToken==null || currentToken.isEmpty()){
            ShowWarning(getString(R.string.link_account_failed_101));
            return;
        }
        mUsernamePattern.matcher(username);
        // The cast assumes the host is a LinkAccountActivity; the loading dialog shown here is
        // hidden in both callbacks.
        LinkAccountActivity activity = (LinkAccountActivity) getActivity();
        activity.showLoadingDialog(getString(R.string.loading_text));
        NetworkService.getInstance().LinkAccount(username, password, LoginService.getInstance().getCurrentToken(), new NetworkService.LinkAccountCallback() {
            @Override
            public void onSuccess() {
                activity.hideLoadingDialog();
                // Dismisses a message dialog still showing from an earlier success before the
                // field is replaced, so only one is tracked.
                if(messageDialog!=null && messageDialog.isShowing()) messageDialog.dismiss();
                messageDialog = new CommonMessageDialog(getActivity(), getString(R.string.link_account_success), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming closes the dialog and finishes the host activity, leaving the
                        // link screen.
                        messageDialog.dismiss();
                        activity.finish();
                    }
                });
                messageDialog.show();
            }

            @Override
            public void onError(int errorCode, String message) {
                // Known error codes map to their own strings, including the constant for a
                // username with disallowed characters; any other code gets a generic failure text.
                String msg;
                if(errorCode==116){
                    msg = getString(R.string.invail_username_code_116);
                }
                else if(errorCode == 601){
                    msg = getString(R.string.link_account_failed_601);
                }
                else if(errorCode == 101){
                    msg = getString(R.string.link_account_failed_101);
                }
                else if (errorCode == Constants.ERROR_USERNAME_CONTAIN_ODD_CHARACTER){
                    msg = getString(R.string.error_username_contain_non_latin_character);
                }
                else {
                    msg = getString(R.string.link_account_failed);
                }
                ShowWarning(msg);
                activity.hideLoadingDialog();
            }
        });
    }

    private void InitWarningView(){
        mWarningView = getView().findViewById(R.id.warning_view);
        mWarningView.setVisibility(View.INVISIBLE);
        mWarningTextView = getView().findViewById(R.id.warning_text_view);
    }

    /**
     * Shows the message in the warning banner and restarts a 2000 ms countdown whose onFinish
     * hides and clears it; cancelling a running timer first keeps an earlier timer from hiding a
     * newer message early.
     */
    private void ShowWarning(String message){
        mWarningView.setVisibility(View.VISIBLE);
        mWarningTextView.setText(message);
        if(isRunning) countDownTimer.cancel();
        isRunning = true;
        // Ticks every 100 ms, but onTick does nothing; only the end of the 2000 ms matters.
        countDownTimer = new CountDownTimer(2000, 100) {
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
                mWarningView.setVisibility(View.INVISIBLE);
                mWarningTextView.setText("");
                isRunning = false;
            }
        };
        countDownTimer.start();
    }

    private void InitCheckBox(){
        checkBox = getView().findViewById(R.id.checkBox);
        // Each change sets the sign-up button's enabled state to match the checkbox; the state
        // before any change comes from the layout.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                signUp.setEnabled(isChecked);
            }
        });
    }
}
