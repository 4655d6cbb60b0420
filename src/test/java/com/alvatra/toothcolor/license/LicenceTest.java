/*
 * Walks the licence screens in Robolectric. It covers a personal account's own licence and its
 * renewal, a clinic's licence list with copying, single renewal, renewing all and buying more, and
 * handing a clinic licence to another user. Each test signs up through Buyer and records a paid
 * order, whose countOfAdditionalLicenses sets how many extra licences the clinic holds. Screens
 * are reached by clicking and following. Expected validity dates come from date(), and expected
 * totals are multiples of 99.
 */
package com.alvatra.toothcolor.license;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.license.CheckActivity;
import com.alvatra.toothcolor.activity.license.LicensePayActivity;
import com.alvatra.toothcolor.activity.liclist.EditLicEmplActivity;
import com.alvatra.toothcolor.activity.liclist.LicenseListActivity;
import com.alvatra.toothcolor.activity.profile.EmplLicActivity;
import com.alvatra.toothcolor.activity.profile.ProfileActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static com.alvatra.toothcolor.license.Buyer.click;
import static com.alvatra.toothcolor.license.Buyer.dialogText;
import static com.alvatra.toothcolor.license.Buyer.row;
import static com.alvatra.toothcolor.license.Buyer.text;
import static com.alvatra.toothcolor.license.Buyer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Own licence, a clinic's licence list and assigning a licence to an employee. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    @After
    public void quiet() {
        Buyer.quiet();
    }

    @Test
    public void personalSeesAndRenewsOwnLicence() throws Exception {
        AppHost host = new AppHost();
        Buyer.signUp(host, "PERSONAL", "+4915112341011");
        // A paid order with toCurrent true and no sets leaves the account a licence valid one year
        // from today, as asserted below.
        Buyer.paid(host, "{\"toCurrent\":true,\"colormasterQuantity\":0}");
        Buyer.start(host);
        Activity main = host.start(TypeAnaliseActivity.class, null);
        click(main, R.id.profile);
        Activity profile = host.follow(3000);
        assertTrue(String.valueOf(profile), profile instanceof ProfileActivity);
        click(profile, R.id.license);
        Activity own = host.follow(3000);
        assertTrue(String.valueOf(own), own instanceof EmplLicActivity);
        // The number is kept to check that paying renews this same licence rather than issuing
        // another.
        String number = text(own, R.id.clinic_lic);
        assertTrue(number, number.startsWith("LIC-"));
        assertEquals(date(LocalDate.now().plusYears(1)), text(own, R.id.validaty));

        click(own, R.id.save);
        Activity pay = host.follow(3000);
        assertTrue(String.valueOf(pay), pay instanceof LicensePayActivity);
        assertEquals(number, text(pay, R.id.textVie6w16));
        // After one press of clr_minus, the total is one renewal, $99.0. The check screen prints
        // the same amount as 99$, with the sign after the number and no decimals.
        click(pay, R.id.clr_minus);
        assertEquals("$99.0", text(pay, R.id.total));
        click(pay, R.id.next);
        Activity check = host.follow(3000);
        assertTrue(String.valueOf(check), check instanceof CheckActivity);
        assertEquals("99$", text(check, R.id.am_total));
        Activity web = Buyer.pay(host, check);
        // Payment is confirmed on the server by hand, using the order id read from the web payment
        // screen, before the app reads the licence again.
        AppHost.server.markOrderPaid(Buyer.orderId(web));
        click(web, R.id.close);
        host.follow(3000);
        // A fresh EmplLicActivity is started so that validity is loaded after the payment. It must
        // now lie two years ahead, with the same number.
        Activity renewed = host.start(EmplLicActivity.class, null);
        assertEquals(number, text(renewed, R.id.clinic_lic));
        assertEquals(date(LocalDate.now().plusYears(2)), text(renewed, R.id.validaty));
    }

    @Test
    public void clinicListsCopiesRenewsAndBuysLicences() throws Exception {
        AppHost host = new AppHost();
        Buyer.signUp(host, "CLINIC", "+4915112341012");
        // Two additional licences plus the clinic's own make the three rows asserted below: row 0
        // is the clinic's own, and row 1 is a free one.
        Buyer.paid(host, "{\"toCurrent\":true,\"countOfAdditionalLicenses\":2,\"colormasterQuantity\":0}");
        Activity list = openList(host);
        RecyclerView rows = list.findViewById(R.id.liclist);
        String own = text(row(rows, 0), R.id.clinic_lic), free = text(row(rows, 1), R.id.clinic_lic);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(own + " " + free, own.startsWith("LIC-") && free.startsWith("LIC-") && !own.equals(free));
        assertEquals(date(LocalDate.now().plusYears(1)), text(row(rows, 1), R.id.validaty));

        row(rows, 1).findViewById(R.id.license_copy).performClick();
        ClipboardManager clip = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(free, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping phn on a row renews just that licence, so the check shows a single 99$.
        row(rows, 1).findViewById(R.id.phn).performClick();
        Activity one = host.follow(3000);
        assertTrue(String.valueOf(one), one instanceof CheckActivity);
        assertEquals("99$", text(one, R.id.am_total));
        Buyer.pay(host, one);

        // buy_all covers all three rows at once: 3 × 99.0 gives $297.0 and a check of 297$.
        click(list, R.id.buy_all);
        Activity all = host.follow(3000);
        assertEquals("$297.0", text(all, R.id.total));
        click(all, R.id.next);
        Activity allCheck = host.follow(3000);
        assertEquals("297$", text(allCheck, R.id.am_total));
        Buyer.pay(host, allCheck);

        // buy_more starts at one new licence, $99.0. One img_plus press makes two, so the check
        // reads 198$.
        click(list, R.id.buy_more);
        Activity more = host.follow(3000);
        assertEquals("$99.0", text(more, R.id.total));
        click(more, R.id.img_plus);
        click(more, R.id.next);
        Activity moreCheck = host.follow(3000);
        assertEquals("198$", text(moreCheck, R.id.am_total));
        Buyer.pay(host, moreCheck);
    }

    @Test
    public void clinicAssignsLicenceToEmployee() throws Exception {
        AppHost host = new AppHost();
        Buyer.signUp(host, "CLINIC", "+4915112341013");
        Buyer.paid(host, "{\"toCurrent\":true,\"countOfAdditionalLicenses\":1,\"colormasterQuantity\":0}");
        // Two more accounts exist only on the server, one PERSONAL and one EMPLOYEE. The
        // assignment below accepts only the EMPLOYEE one.
        AppHost.register("+4915112341014", "PERSONAL", false);
        AppHost.register("+4915112341015", "EMPLOYEE", false);
        Activity list = openList(host);
        String number = text(row(list.findViewById(R.id.liclist), 1), R.id.clinic_lic);
        row(list.findViewById(R.id.liclist), 1).findViewById(R.id.edit_employee).performClick();
        Activity edit = host.follow(3000);
        assertTrue(String.valueOf(edit), edit instanceof EditLicEmplActivity);

        // On save, a one-letter first name is refused first; once the name is fixed, a three-digit
        // phone is refused. Each refusal has its own dialog.
        type(edit, R.id.first_name, "O");
        click(edit, R.id.save);
        assertEquals("First name is not correct", dialogText());
        type(edit, R.id.first_name, "Ola");
        type(edit, R.id.last_name, "Nordmann");
        ((CountryCodePicker) edit.findViewById(R.id.ccp)).setCountryForNameCode("DE");
        type(edit, R.id.tel, "123");
        click(edit, R.id.save);
        assertEquals("Phone is not correct", dialogText());
        type(edit, R.id.tel, "15112341014");
        click(edit, R.id.save);
        // The PERSONAL account is refused only after the server answers, so the dialog is awaited.
        // The assertEquals after the wait is what fails if the dialog never shows.
        AppHost.waitFor(() -> "This user has no license.".equals(dialogText()), 3000);
        assertEquals("This user has no license.", dialogText());

        type(edit, R.id.tel, "15112341015");
        click(edit, R.id.save);
        Activity back = host.follow(3000);
        assertTrue(String.valueOf(back), back instanceof LicenseListActivity);
        RecyclerView rows = back.findViewById(R.id.liclist);
        // The licence keeps its number; only the employee columns change, showing the full name
        // and the number with its country code.
        assertEquals(number, text(row(rows, 1), R.id.clinic_lic));
        assertEquals("Ola Nordmann", text(row(rows, 1), R.id.employee));
        assertEquals("+4915112341015", text(row(rows, 1), R.id.employee2));
    }

    /** From the main screen's drawer through the profile to the licence list, its rows laid out. */
    static Activity openList(AppHost host) throws Exception {
        // Buyer.start must come before TypeAnaliseActivity starts, the same order that the
        // personal test follows inline.
        Buyer.start(host);
        Activity main = host.start(TypeAnaliseActivity.class, null);
        click(main, R.id.profile);
        Activity profile = host.follow(3000);
        click(profile, R.id.num_lic);
        Activity list = host.follow(3000);
        assertTrue(String.valueOf(list), list instanceof LicenseListActivity);
        return list;
    }

    /**
     * Formats as day.month.year without zero padding: day 7 of month 3 gives 7.3, then a dot and
     * the year. It must match the app's own validity text.
     */
    static String date(LocalDate d) {
        return d.getDayOfMonth() + "." + d.getMonthValue() + "." + d.getYear();
    }
}
