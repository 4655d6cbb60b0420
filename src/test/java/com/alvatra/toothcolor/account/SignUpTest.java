/*
 * Signs up one account of each type through the registry screen, which is opened from the login
 * screen. For each type the form is filled and logbut sends it. smsToNextScreen then types the SMS
 * code, checks the dialog that shows the password, confirms it and returns the screen the sign-in
 * starts, while also checking the current user's type. tab switches the type list, and each type
 * has its own fields. The privacy-policy dialog, the unchecked terms box, a repeated phone and an
 * empty clinic phone are checked as refusals along the way.
 */
package com.alvatra.toothcolor.account;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.license.LicensePayActivity;
import com.alvatra.toothcolor.activity.login.LoginActivity;
import com.alvatra.toothcolor.activity.registry.RegistryActivity;
import com.alvatra.toothcolor.activity.registry.SmsActivity;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.alvatra.toothcolor.account.AccountSteps.dialogMessage;
import static com.alvatra.toothcolor.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: sign-up of the three account types through the SMS code, the password and the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * Created in the test and used by smsToNextScreen to follow and read started screens.
     */
    AppHost host;

    @Test
    public void signUpThreeTypes() throws Exception {
        host = new AppHost();
        shadowOf((PowerManager) host.app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(host.app.getPackageName(), true);
        LoginActivity login = host.start(LoginActivity.class, null);
        AppHost.click(login.findViewById(R.id.sign_up_text));
        RegistryActivity reg = (RegistryActivity) host.follow(1000);

        // The policy dialog opens later, so the test waits for it, checks its text and closes it
        // with its logout button.
        AppHost.click(reg.findViewById(R.id.text_politic));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 3000);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView87)).getText().toString().contains("privacy policy"));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.logout));

        // With the form empty and the terms box unchecked, sending is refused with the link_terms
        // toast.
        AppHost.click(reg.findViewById(R.id.logbut));
        assertEquals(reg.getString(R.string.link_terms), ShadowToast.getTextOfLatestToast());

        // PERSONAL: names, e-mail, clinic and phone.
        type(reg, R.id.first_name, "Anna");
        type(reg, R.id.last_name, "Berg");
        type(reg, R.id.email, "anna@example.org");
        type(reg, R.id.clinic_name, "Smile");
        phone(reg, R.id.ccp, R.id.tel, "15112340003");
        ((CheckBox) reg.findViewById(R.id.politic)).setChecked(true);
        AppHost.click(reg.findViewById(R.id.logbut));
        // The personal account's sign-in leads to the licence payment screen.
        assertEquals(LicensePayActivity.class, smsToNextScreen("PERSONAL"));

        // The same phone again is refused.
        ShadowDialog.reset();
        // The form still holds the same data, so a second send repeats the phone and is refused.
        AppHost.click(reg.findViewById(R.id.logbut));
        assertEquals("User with this phone number already registered!", dialogMessage());

        // CLINIC: its own phone field, refused while empty; EMPLOYEE: the phone alone.
        tab(reg, 1);
        ShadowDialog.reset();
        AppHost.click(reg.findViewById(R.id.logbut));
        // The message is the phone label, a space, then the not_correct text.
        assertEquals(reg.getString(R.string.phone) + " " + reg.getString(R.string.not_correct), dialogMessage());
        phone(reg, R.id.ccp2, R.id.tel2, "15112340004");
        AppHost.click(reg.findViewById(R.id.logbut));
        assertEquals(LicensePayActivity.class, smsToNextScreen("CLINIC"));
        tab(reg, 2);
        phone(reg, R.id.ccp, R.id.tel, "15112340005");
        AppHost.click(reg.findViewById(R.id.logbut));
        // For the employee, only the sign-in and its EMPLOYEE type are checked, not which screen
        // opens.
        smsToNextScreen("EMPLOYEE");
    }

    /** Types the SMS code, confirms the password dialog and gives the screen the sign-in opens. */
    private Class<?> smsToNextScreen(String type) throws Exception {
        // The SMS screen follows the register call, so it gets the longer 3000 ms wait.
        SmsActivity sms = (SmsActivity) host.follow(3000);
        String code = AppHost.typeSmsCode(sms);
        // The dialog shows the your_pass label, a spaced dash and the SMS code, which is the new
        // password.
        assertEquals(sms.getString(R.string.your_pass) + " - " + code, dialogMessage());
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
        // One second of looper time lets the sign-in after OK run; next then waits up to 5000 ms
        // for the started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The class is loaded from the component name so that callers can compare it with a class
        // literal.
        Class<?> next = Class.forName(host.next(5000).getComponent().getClassName());
        // The signed-in user's type must match the tab used, which shows that the sign-in loaded
        // the new account.
        assertEquals(type, BaseActivity.getMyiNfo().getType());
        return next;
    }

    /**
     * Clicks the type at adapter position i, whose view holder must already be laid out, or the
     * lookup returns null; idling lets the form switch before fields are typed.
     */
    private void tab(RegistryActivity reg, int i) {
        RecyclerView list = reg.findViewById(R.id.list_type_person);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the picker to Germany before typing the national number, so the number is read with
     * that country's code.
     */
    private static void phone(Activity a, int ccp, int field, String number) {
        ((CountryCodePicker) a.findViewById(ccp)).setCountryForNameCode("DE");
        type(a, field, number);
    }
}
