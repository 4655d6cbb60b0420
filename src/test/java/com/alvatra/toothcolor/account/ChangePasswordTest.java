/*
 * Opens ChangePasswordActivity from the profile and submits the form through save, which reads
 * local refusals from the latest toast. The server's replies are read from the error dialog. The
 * last step changes the password for real and checks it is stored and that the form has closed.
 */
package com.alvatra.toothcolor.account;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.profile.ChangePasswordActivity;
import com.alvatra.toothcolor.activity.profile.ProfileActivity;
import com.alvatra.toothcolor.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.alvatra.toothcolor.account.AccountSteps.dialogMessage;
import static com.alvatra.toothcolor.account.AccountSteps.next;
import static com.alvatra.toothcolor.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 8: the password change with its field checks and the server's refusal of a wrong old one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Test
    public void changePassword() throws Exception {
        AppHost host = new AppHost();
        AppHost.register("+4915112340014", "PERSONAL", false);
        ProfileActivity profile = AccountSteps.profile(host, "+4915112340014");
        AppHost.click(profile.findViewById(R.id.chpass_edit));
        ChangePasswordActivity change = next(host, ChangePasswordActivity.class);

        // An old password of four characters is refused locally with this literal message before
        // the new ones are checked.
        assertEquals("Password must be 6 symbol", save(change, "1357", "246802", "246802"));
        // A correct old password with a four-character new one gives the pass6 message; a
        // mismatched repeat gives pass0.
        assertEquals(change.getString(R.string.pass6), save(change, AppHost.PASSWORD, "2468", "2468"));
        assertEquals(change.getString(R.string.pass0), save(change, AppHost.PASSWORD, "246802", "246803"));
        // Dialogs are reset so dialogMessage reads the one from this save and not an older one.
        ShadowDialog.reset();
        // A six-character old password that is not the account's passes the local checks and is
        // refused by the server.
        save(change, "000000", "246802", "246802");
        assertEquals("Password invalid!", dialogMessage());

        ShadowDialog.reset();
        save(change, AppHost.PASSWORD, "246802", "246802");
        // The success dialog shows the your_pass string, " - " and the new password.
        assertEquals(change.getString(R.string.your_pass) + " - 246802", dialogMessage());
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
        // After OK the stored password is the new one, which a later sign-in would use.
        assertEquals("246802", Settings.openAUTH(host.app, "password"));
        next(host, ProfileActivity.class);
        assertTrue(change.isFinishing()); // the form with the passwords is not left behind
    }

    /**
     * The toast is reset first, so the result is null when this save shows none, as in the cases
     * the server answers.
     */
    private static String save(ChangePasswordActivity change, String old, String fresh, String repeat) {
        ShadowToast.reset();
        type(change, R.id.pass, old);
        type(change, R.id.pass_new, fresh);
        type(change, R.id.pass_repeat, repeat);
        AppHost.click(change.findViewById(R.id.save));
        return ShadowToast.getTextOfLatestToast();
    }
}
