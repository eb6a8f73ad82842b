/*
 * Drives LoginActivity under Robolectric against the AppHarness SERVER. Each test seeds a user
 * with newUser, opens the form with startToLogin and submits it with typeAndLogin, then polls with
 * waitFor because the login finishes asynchronously. A success is judged by the AccountManager
 * accounts of the app's account type and the two tokens stored on them. A failure is judged by the
 * toast and the state of the form. The remaining tests click the forgot-password and imprint links
 * and check, through next(), which activity was started.
 */
package de.pelrenor.debitel.cloud.android.activities;

import static de.pelrenor.debitel.cloud.android.AppHarness.SERVER;
import static de.pelrenor.debitel.cloud.android.AppHarness.newUser;
import static de.pelrenor.debitel.cloud.android.AppHarness.next;
import static de.pelrenor.debitel.cloud.android.AppHarness.startToLogin;
import static de.pelrenor.debitel.cloud.android.AppHarness.typeAndLogin;
import static de.pelrenor.debitel.cloud.android.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.app.CloudApplication;
import stubserver.CloudTestRunner;

/** Start and log in against the stand-in server. */
@RunWith(CloudTestRunner.class)
public class LoginTest {

    /**
     * The Robolectric application: AccountManager and the string resources are read through it,
     * and the refresh test casts it to CloudApplication.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Lists only accounts of the app's own type, so a count of 0 or 1 tells whether a login has
     * been stored.
     */
    private Account[] accounts() {
        return AccountManager.get(context).getAccountsByType(context.getString(R.string.account_type));
    }

    @Test
    public void seededUserLogsInAndTheAccountKeepsItsTokens() {
        String user = newUser("login", "geheim1");
        LoginActivity login = startToLogin();

        typeAndLogin(login, user, "geheim1");
        // Polls until the account appears, because reading accounts()[0] before then would hit an
        // empty array.
        waitFor(() -> accounts().length == 1);

        Account account = accounts()[0];
        assertEquals(user, account.name);
        AccountManager manager = AccountManager.get(context);
        // peekAuthToken only reads what is stored, so non-null values mean the login saved both
        // the access token and the refresh token.
        assertNotNull(manager.peekAuthToken(account, "fn_Mail_API_Token"));
        assertNotNull(manager.peekAuthToken(account, "fn_Mail_API_Refresh_Token"));
        // The activity finishes itself once the account is stored; the test waits for that.
        waitFor(login::isFinishing);
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStaysOnTheForm() {
        String user = newUser("wrong", "richtig");
        LoginActivity login = startToLogin();

        typeAndLogin(login, user, "falsch");
        // The toast is the only sign that the rejected request has come back, so the checks wait
        // for it.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(0, accounts().length);
        assertFalse(login.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // After the failure the button is enabled again, so the user can retry.
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void anEmptyFieldKeepsLoginDisabled() {
        LoginActivity login = startToLogin();
        ((EditText) login.findViewById(R.id.login_username)).setText("someone@example.org");
        // idle runs the queued main-looper tasks, so the text-change handling has updated the
        // button before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With only the user name filled the button stays off; adding the password turns it on, so
        // both fields are required.
        assertFalse(login.findViewById(R.id.login_button).isEnabled());

        ((EditText) login.findViewById(R.id.login_password)).setText("x");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void anExpiredTokenIsRefreshedOnTheNextCall() throws Exception {
        String user = newUser("refresh", "geheim2");
        LoginActivity login = startToLogin();
        typeAndLogin(login, user, "geheim2");
        waitFor(login::isFinishing);
        AccountManager manager = AccountManager.get(context);
        // The token saved by the login, kept to compare with the one stored after the refresh.
        String before = manager.peekAuthToken(accounts()[0], "fn_Mail_API_Token");

        // SERVER now rejects this user's current access tokens, so the next API call fails until
        // the client refreshes.
        SERVER.expireAccessTokens(user);
        CloudApplication app = (CloudApplication) context;
        // blockingFirst waits for the customer call, which yields the right root folder only if
        // the client refreshed the token and retried.
        assertEquals(SERVER.getRootFolderId(user), app.getComponent().getMailApi().getCustomer().blockingFirst().rootFolderId);

        // A different stored token shows that the refreshed token was written back to the
        // AccountManager.
        assertNotEquals(before, manager.peekAuthToken(accounts()[0], "fn_Mail_API_Token"));
    }

    @Test
    public void forgotPasswordOpensItsPage() {
        LoginActivity login = startToLogin();
        login.findViewById(R.id.login_forgot_password).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // next fails unless the click started ForgetPasswordActivity.
        next(ForgetPasswordActivity.class);
    }

    @Test
    public void theImprintLinkOpensTheImprintTermsAndPrivacyPages() {
        LoginActivity login = startToLogin();
        ViewGroup footer = login.findViewById(R.id.login_information_bottom);
        View imprint = null;
        // The footer links have no ids of their own, so the TextView whose text equals "Impressum"
        // is searched for; if several match, the last one wins.
        for (int i = 0; i < footer.getChildCount(); i++) {
            if (footer.getChildAt(i) instanceof TextView && "Impressum".contentEquals(((TextView) footer.getChildAt(i)).getText())) {
                imprint = footer.getChildAt(i);
            }
        }
        assertNotNull("the login shows no imprint link", imprint);
        imprint.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        WebViewPagerActivity pages = next(WebViewPagerActivity.class);
        assertEquals("Impressum", pages.getTitle().toString());
        assertEquals(3, ((TabLayout) pages.findViewById(R.id.tabs)).getTabCount());
    }
}
