/*
 * Starts LoginActivity twice. With the device not ignoring battery optimisations, the prompt's
 * button opens the system request for this package; once Robolectric's PowerManager is set to
 * ignore them, no prompt shows. Submissions then cover a too-short phone, an unknown phone and a
 * wrong password, each read through the error dialog. The right pair leads to LicensePayActivity.
 */
package com.alvatra.toothcolor.account;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.license.LicensePayActivity;
import com.alvatra.toothcolor.activity.login.LoginActivity;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.alvatra.toothcolor.account.AccountSteps.dialogMessage;
import static com.alvatra.toothcolor.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: signing in on LoginActivity, its battery-optimisation prompt and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void signInWithPromptAndRefusals() throws Exception {
        AppHost host = new AppHost();
        AppHost.register("+4915112340002", "PERSONAL", false);

        // The device does not ignore battery optimisations: the prompt asks, OK opens the request.
        LoginActivity login = host.start(LoginActivity.class, null);
        // On the prompt, the button with id logout is the one that opens the system request.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.logout));
        // getNextStartedActivity takes the intent the click started off Robolectric's queue.
        Intent settings = shadowOf(host.app).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", settings.getAction());
        assertEquals("package:" + host.app.getPackageName(), settings.getDataString());

        // Marks this package as ignoring optimisations, so the next start has no reason to prompt.
        shadowOf((PowerManager) host.app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(host.app.getPackageName(), true);
        // Dialogs are reset so the null check sees only what the new start shows.
        ShadowDialog.reset();
        login = host.start(LoginActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());

        // Three digits fail the local phone check; the two refusals after it come from the server.
        assertEquals(login.getString(R.string.tel_no_correct), submit(login, "151", "135790"));
        assertEquals("USER_NOT_FOUND_BY_PHONE!", submit(login, "15112349999", "135790"));
        assertEquals("PASSWORD_INVALID!", submit(login, "15112340002", "000000"));

        // With the correct password the sign-in succeeds and the next screen within 5 s is the
        // payment screen.
        submit(login, "15112340002", AppHost.PASSWORD);
        assertEquals(LicensePayActivity.class.getName(), host.next(5000).getComponent().getClassName());
    }

    /** Types the phone (Germany) and password, taps "Log in" and gives the dialog's message. */
    private static String submit(LoginActivity login, String phone, String password) {
        // Dialogs are reset so dialogMessage returns this submission's dialog, or null if none
        // shows within 3 s.
        ShadowDialog.reset();
        ((CountryCodePicker) login.findViewById(R.id.ccp)).setCountryForNameCode("DE");
        type(login, R.id.login, phone);
        type(login, R.id.pass, password);
        AppHost.click(login.findViewById(R.id.logbut));
        return dialogMessage();
    }
}
