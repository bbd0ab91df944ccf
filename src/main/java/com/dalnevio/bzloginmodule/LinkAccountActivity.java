/*
 * Full-screen, title-less screen for linking an account that hosts fragments in one container,
 * starting with the guest-data protection fragment. It owns a single loading dialog that other
 * code can show and hide through the public methods, and its back button acts like the system back
 * key.
 */
package com.dalnevio.bzloginmodule;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalnevio.bzloginmodule.dialogs.LoadingDialog;
import com.dalnevio.bzloginmodule.fragments.ProtectGuestDataFragment;

public class LinkAccountActivity extends FragmentActivity {
    ImageView backBtn;

    private LoadingDialog mLoadingDialog;
    private Fragment mCurFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, because window features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_link_account);

        // Dialogs
        mLoadingDialog = new LoadingDialog(this);

        backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(view-> { onBackPressed();});
        // First fragment
        if (savedInstanceState == null) {
            ShowProtectDataFragment();
        }
    }
    public void ShowProtectDataFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        ProtectGuestDataFragment fragment = ProtectGuestDataFragment.newInstance();
        // Replace removes whatever fragment sits in the container, so calling this again swaps in
        // a fresh instance.
        transaction.replace(R.id.fragment_container, fragment);
        // Commit is asynchronous; the fragment attaches on a later pass of the main loop, not
        // before this method returns.
        transaction.commit();
    }

    public void showLoadingDialog(String msg) {mLoadingDialog.ShowDialog(msg);}
    public void hideLoadingDialog() { mLoadingDialog.HideDialog(); }
}
