/*
 * Goes through three editors from the profile; each save opens a new ProfileActivity, whose text
 * views are then read. The full name shows as first and last name joined by a space. An e-mail
 * without "@" is refused with a dialog before a valid one is saved. The clinic form reuses the
 * first_name and last_name ids for the clinic's name and e-mail.
 */
package com.alvatra.toothcolor.account;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.profile.EditClinicActivity;
import com.alvatra.toothcolor.activity.profile.EditEmailActivity;
import com.alvatra.toothcolor.activity.profile.EditFullNameActivity;
import com.alvatra.toothcolor.activity.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.alvatra.toothcolor.account.AccountSteps.dialogMessage;
import static com.alvatra.toothcolor.account.AccountSteps.next;
import static com.alvatra.toothcolor.account.AccountSteps.text;
import static com.alvatra.toothcolor.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;

/** Job 6: editing the full name, the e-mail and the clinic's name and e-mail from the profile. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Test
    public void editNameEmailAndClinic() throws Exception {
        AppHost host = new AppHost();
        AppHost.register("+4915112340010", "PERSONAL", false);
        ProfileActivity profile = AccountSteps.profile(host, "+4915112340010");

        AppHost.click(profile.findViewById(R.id.fr_edit));
        EditFullNameActivity name = next(host, EditFullNameActivity.class);
        // The name form opens filled with the registered first name.
        assertEquals("Anna", text(name, R.id.first_name));
        type(name, R.id.first_name, "Berta");
        type(name, R.id.last_name, "Chan");
        AppHost.click(name.findViewById(R.id.save));
        // The variable is reassigned because each save leads to a new ProfileActivity rather than
        // back to the old one.
        profile = next(host, ProfileActivity.class);
        assertEquals("Berta Chan", text(profile, R.id.first_name));

        AppHost.click(profile.findViewById(R.id.email_edit));
        EditEmailActivity email = next(host, EditEmailActivity.class);
        // Without "@" the save is refused with a dialog and the same form stays open for the next
        // try.
        type(email, R.id.email, "berta.example.org");
        AppHost.click(email.findViewById(R.id.save));
        assertEquals("Email is not correct", dialogMessage());
        type(email, R.id.email, "berta@example.org");
        AppHost.click(email.findViewById(R.id.save));
        profile = next(host, ProfileActivity.class);
        // Before the clinic edit, the view with id clinic_email_txt shows the e-mail just saved;
        // after it, it shows the clinic's.
        assertEquals("berta@example.org", text(profile, R.id.clinic_email_txt));
        // The name saved earlier survives the e-mail save, so saving one field leaves the others
        // as they were.
        assertEquals("Berta Chan", text(profile, R.id.first_name));

        AppHost.click(profile.findViewById(R.id.clinic_email_edit));
        EditClinicActivity clinic = next(host, EditClinicActivity.class);
        // The clinic form opens filled with the clinic's registered name.
        assertEquals("Smile Clinic", text(clinic, R.id.first_name));
        type(clinic, R.id.first_name, "Chan Dental");
        // On the clinic form the field with id last_name holds the clinic's e-mail.
        type(clinic, R.id.last_name, "desk@example.org");
        AppHost.click(clinic.findViewById(R.id.save));
        profile = next(host, ProfileActivity.class);
        assertEquals("Chan Dental", text(profile, R.id.clinic_name_txt));
        assertEquals("desk@example.org", text(profile, R.id.clinic_email_txt));
    }
}
