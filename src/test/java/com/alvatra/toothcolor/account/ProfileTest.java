/*
 * Drives the profile screen for three registered account types, each opened through
 * AccountSteps.profile after AppHost.register stores the account on the test server. The PERSONAL
 * run checks the shown fields, copies the licence to the system clipboard and logs out through the
 * confirmation dialog. The CLINIC and EMPLOYEE runs reuse the same AppHost, so their accounts
 * share server state with the first and are opened after its logout.
 */
package com.alvatra.toothcolor.account;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.login.LoginActivity;
import com.alvatra.toothcolor.activity.profile.ProfileActivity;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.alvatra.toothcolor.account.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: the profile by account type, copying the licence number and logging out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set at the start of the test; its app supplies strings and system services, and next() gives
     * the intents the app starts.
     */
    AppHost host;

    @Test
    public void viewCopyAndLogOut() throws Exception {
        host = new AppHost();
        AppHost.register("+4915112340007", "PERSONAL", true);
        ProfileActivity profile = AccountSteps.profile(host, "+4915112340007");
        assertEquals(host.app.getString(R.string.full_name), text(profile, R.id.first_name_hint));
        assertEquals("Anna Berg", text(profile, R.id.first_name));
        assertEquals("+4915112340007", text(profile, R.id.phone));
        assertEquals("Smile Clinic", text(profile, R.id.clinic_name_txt));
        String licence = text(profile, R.id.license);
        assertTrue(licence, licence.startsWith("LIC-"));
        // The copy click must both fill the primary clip and reveal the copytext label; the clip's
        // first item is compared with the shown licence, so the screen text and the copied text
        // must match exactly.
        AppHost.click(profile.findViewById(R.id.license_copy));
        ClipboardManager clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(licence, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.copytext).getVisibility());

        AppHost.click(profile.findViewById(R.id.exit));
        // Exit only opens a dialog; the login screen starts only after its logout button is
        // clicked.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.logout));
        assertEquals(LoginActivity.class.getName(), host.next(1000).getComponent().getClassName());
        assertTrue(profile.isFinishing());
        // After logout the stored password reads as an empty string but the token as a dash, so
        // the two keys are reset to different values.
        assertEquals("", Settings.openAUTH(host.app, "password"));
        assertEquals("-", Settings.openAUTH(host.app, "token"));

        // A clinic sees its licences, not its own licence; an employee without licence copies nothing.
        // The sign-up form sends a clinic's first and last name empty; the profile shows the clinic.
        JsonObject clinic = new JsonObject();
        clinic.addProperty("firstName", "");
        clinic.addProperty("lastName", "");
        // With both names sent empty, the hint switches to the clinic-name label and the
        // first-name field shows the clinic.
        AppHost.register("+4915112340008", "CLINIC", false, clinic);
        profile = AccountSteps.profile(host, "+4915112340008");
        assertEquals(host.app.getString(R.string.clinic_name), text(profile, R.id.first_name_hint));
        assertEquals("Smile Clinic", text(profile, R.id.first_name));
        // A clinic hides the licence frame and shows the licence count instead.
        assertEquals(View.GONE, profile.findViewById(R.id.lic_frame).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.num_license).getVisibility());
        AppHost.register("+4915112340009", "EMPLOYEE", false);
        profile = AccountSteps.profile(host, "+4915112340009");
        AppHost.click(profile.findViewById(R.id.license_copy));
        // The employee has no licence, so the copy click gives a toast and no clip.
        assertEquals("Copied is empty", ShadowToast.getTextOfLatestToast());
    }

}
