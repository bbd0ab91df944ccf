/*
 * Robolectric tests of the account-link form. setUp signs in as a guest through the game's login,
 * opens LinkAccountActivity, shows the form and ticks the terms box. submit fills the three text
 * fields and presses sign-up; assertWarning does the same and waits until the warning text equals
 * the expected string. The tests cover the terms link, a link followed by a sign-in with the new
 * name, and one case for each form rule and each server failure code.
 */
package com.dalnevio.bzloginmodule;

import static com.rentetor.TestSupport.unity;
import static com.rentetor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnevio.bzloginmodule.dialogs.CommonMessageDialog;
import com.rentetor.TestSupport;
import com.rentetor.bridge.BridgeActivity;
import com.rentetor.bridge.SDKManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** A guest links the account to a name and password in LinkAccountActivity. */
@RunWith(RobolectricTestRunner.class)
public class LinkAccountTest {
    BridgeActivity game;
    LinkAccountActivity link;

    /** signs in as a guest through the game's login, then opens the form */
    @Before
    public void guestOpensForm() {
        TestSupport.startServer();
        game = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        SDKManager.init();
        // Clearing the started activities first makes the next one taken below the LoginActivity
        // that login opened.
        shadowOf(game).clearNextStartedActivities();
        SDKManager.login("1");
        Intent intent = shadowOf(game).getNextStartedActivity();
        Robolectric.buildActivity(LoginActivity.class, intent).setup().get()
                .findViewById(R.id.guest_btn).performClick();
        // Guest login is over once the game gets LoginCallback; only then is the link form opened.
        waitFor(() -> unity("LoginCallback") != null);

        link = Robolectric.buildActivity(LinkAccountActivity.class).setup().get();
        link.findViewById(R.id.protect_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sign-up stays disabled until the checkbox is ticked, which setUp does last.
        assertFalse(link.findViewById(R.id.signup_btn).isEnabled());
        ((CheckBox) link.findViewById(R.id.checkBox)).setChecked(true);
    }

    void submit(String name, String password, String confirm) {
        ((EditText) link.findViewById(R.id.edit_text_username)).setText(name);
        ((EditText) link.findViewById(R.id.edit_text_password)).setText(password);
        ((EditText) link.findViewById(R.id.edit_text_confirm_password)).setText(confirm);
        link.findViewById(R.id.signup_btn).performClick();
    }

    void assertWarning(int message, String name, String password, String confirm) {
        submit(name, password, confirm);
        TextView warning = link.findViewById(R.id.warning_text_view);
        // The warning text may be set later, so it is polled rather than read once.
        waitFor(() -> warning.getText().toString().equals(link.getString(message)));
    }

    @Test
    public void guestLinksAccountThenSignsInWithIt() throws Exception {
        TextView term = link.findViewById(R.id.txt_term);
        ((Spanned) term.getText()).getSpans(0, term.length(), ClickableSpan.class)[0].onClick(term);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertEquals(link.getString(R.string.term_url),
                shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        terms.dismiss();

        submit("linked1", "linkpass", "linkpass");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonMessageDialog);
        CommonMessageDialog done = (CommonMessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(link.getString(R.string.link_account_success),
                ((TextView) done.findViewById(R.id.txt_dia)).getText().toString());
        done.yes.performClick();
        // Pressing yes on the success dialog finishes the form.
        assertTrue(link.isFinishing());

        SDKManager.logout();
        // The log is cleared before signing in again, and the userName check tells this sign-in
        // apart from the guest one.
        ShadowLog.clear();
        SDKManager.login("1");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.edit_text_username)).setText("linked1");
        ((EditText) screen.findViewById(R.id.edit_text_password)).setText("linkpass");
        screen.findViewById(R.id.signin_btn).performClick();
        waitFor(() -> unity("LoginCallback") != null);
        assertEquals("linked1", new JSONObject(unity("LoginCallback")).getString("userName"));
    }

    @Test
    public void eachFormRuleShowsItsMessage() {
        // The rules by example: an underscore in the name, a five-character name, a four-letter
        // password and a confirmation one letter short each get their own message, while linked2
        // with linkpass passes all of them.
        assertWarning(R.string.username_format_error, "linked_2", "linkpass", "linkpass");
        assertWarning(R.string.username_min_length_error, "link2", "linkpass", "linkpass");
        assertWarning(R.string.password_min_length_error, "linked2", "pass", "pass");
        assertWarning(R.string.password_not_match_error, "linked2", "linkpass", "linkpas");
        // After LoginService.Clean, a form that passed every rule gets the 101 failure message.
        LoginService.getInstance().Clean(link);
        assertWarning(R.string.link_account_failed_101, "linked2", "linkpass", "linkpass");
    }

    @Test
    public void eachServerCodeShowsItsMessage() {
        // A name long enough to be refused gets 116, player1 gets 601, and a stored accessToken of
        // expired gets 101 again.
        assertWarning(R.string.invail_username_code_116, "linkedaccountnamelong", "linkpass", "linkpass");
        assertWarning(R.string.link_account_failed_601, "player1", "linkpass", "linkpass");
        link.getSharedPreferences("bzloginmodule", 0).edit().putString("accessToken", "expired").commit();
        assertWarning(R.string.link_account_failed_101, "linked3", "linkpass", "linkpass");
    }
}
