/*
 * Registers two accounts and opens EditTelActivity from the first one's profile. A number the
 * second account holds is refused with the server's message. A free number then goes through
 * SmsActivity, and the app ends on the payment screen with the new phone both in the in-memory
 * info and in Settings.
 */
package com.alvatra.toothcolor.account;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.license.LicensePayActivity;
import com.alvatra.toothcolor.activity.profile.EditTelActivity;
import com.alvatra.toothcolor.activity.profile.ProfileActivity;
import com.alvatra.toothcolor.activity.registry.SmsActivity;
import com.alvatra.toothcolor.util.Settings;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.alvatra.toothcolor.account.AccountSteps.dialogMessage;
import static com.alvatra.toothcolor.account.AccountSteps.next;
import static com.alvatra.toothcolor.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;

/** Job 7: a new phone is checked, confirmed by SMS, saved, and the account signs in with it. */
@RunWith(RobolectricTestRunner.class)
public class EditPhoneTest {
    @Test
    public void changePhoneThroughSms() throws Exception {
        AppHost host = new AppHost();
        AppHost.register("+4915112340011", "PERSONAL", false);
        AppHost.register("+4915112340012", "PERSONAL", false);
        ProfileActivity profile = AccountSteps.profile(host, "+4915112340011");
        AppHost.click(profile.findViewById(R.id.tel_edit));
        EditTelActivity edit = next(host, EditTelActivity.class);
        // The picker starts on Germany, so the digits typed below without a prefix become numbers
        // starting with +49.
        assertEquals("DE", ((CountryCodePicker) edit.findViewById(R.id.ccp)).getSelectedCountryNameCode());

        // This is the second registered account's number without its prefix.
        type(edit, R.id.login, "15112340012");
        // Dialogs are reset so dialogMessage returns the refusal from this save.
        ShadowDialog.reset();
        AppHost.click(edit.findViewById(R.id.save));
        assertEquals("User with this phone number already registered!", dialogMessage());

        type(edit, R.id.login, "15112340013");
        AppHost.click(edit.findViewById(R.id.save));
        SmsActivity sms = next(host, SmsActivity.class);
        // Entering the SMS code confirms the change; the next screen within 5 s must be
        // LicensePayActivity.
        AppHost.typeSmsCode(sms);
        assertEquals(LicensePayActivity.class.getName(), host.next(5000).getComponent().getClassName());
        // The new phone is checked in both places it is kept: the loaded info and the saved auth
        // phone.
        assertEquals("+4915112340013", BaseActivity.getMyiNfo().getPhone());
        assertEquals("+4915112340013", Settings.openAUTH(host.app, "phone"));
    }
}
