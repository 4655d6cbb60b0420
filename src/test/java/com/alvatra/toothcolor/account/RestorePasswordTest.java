/*
 * Walks the forgotten-password path from the login screen. On the restore screen, a too-short
 * number and an unregistered one are each refused with a dialog, and a registered number leads to
 * the SMS screen. The code typed there becomes the stored password, and the sign-in after the
 * confirmation dialog opens the licence payment screen.
 */
package com.alvatra.toothcolor.account;

import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.license.LicensePayActivity;
import com.alvatra.toothcolor.activity.login.LoginActivity;
import com.alvatra.toothcolor.activity.registry.SmsActivity;
import com.alvatra.toothcolor.activity.restore_pass.RestorePassActivity;
import com.alvatra.toothcolor.util.Settings;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.alvatra.toothcolor.account.AccountSteps.dialogMessage;
import static com.alvatra.toothcolor.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: a forgotten password is replaced by the SMS code, then the account signs in with it. */
@RunWith(RobolectricTestRunner.class)
public class RestorePasswordTest {
    @Test
    public void restoreThroughSms() throws Exception {
        AppHost host = new AppHost();
        AppHost.register("+4915112340006", "PERSONAL", false);
        // Before the login screen starts, the shadowed PowerManager is told that the package
        // ignores battery optimizations, as SignUpTest also does.
        shadowOf((PowerManager) host.app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(host.app.getPackageName(), true);
        LoginActivity login = host.start(LoginActivity.class, null);
        AppHost.click(login.findViewById(R.id.forgot));
        RestorePassActivity restore = (RestorePassActivity) host.follow(1000);
        ((CountryCodePicker) restore.findViewById(R.id.ccp)).setCountryForNameCode("DE");

        // A three-digit number fails as malformed, while a well-formed number that is not
        // registered gets its own refusal.
        assertEquals("Phone is not correct", send(restore, "151"));
        assertEquals("Telephone not registered!", send(restore, "15112349998"));
        send(restore, "15112340006");
        // The SMS screen follows the send, so the wait is 3000 ms rather than 1000.
        SmsActivity sms = (SmsActivity) host.follow(3000);
        String code = AppHost.typeSmsCode(sms);
        // The confirmation dialog after the code appears later, so the test polls for it before
        // clicking OK.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 3000);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
        // One second of main-looper time lets the delayed work after OK run before the next
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LicensePayActivity.class.getName(), host.next(5000).getComponent().getClassName());
        // The SMS code itself is stored as the new password.
        assertEquals(code, Settings.openAUTH(host.app, "password"));
    }

    /**
     * Clears the dialog record so that dialogMessage reads the dialog from this send and not an
     * earlier one. The German country set on the picker stays in place between calls.
     */
    private static String send(RestorePassActivity restore, String phone) {
        ShadowDialog.reset();
        type(restore, R.id.login, phone);
        AppHost.click(restore.findViewById(R.id.send));
        return dialogMessage();
    }
}
