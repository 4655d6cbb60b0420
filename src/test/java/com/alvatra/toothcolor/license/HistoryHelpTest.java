/*
 * Drives the app in Robolectric through three account flows: the payment history with its detail
 * screen and a second payment of an unpaid order, the support screen's mail and call intents, and
 * the step-by-step instructions. Each test builds its own AppHost, signs up through Buyer and
 * starts at TypeAnaliseActivity. Each later screen is reached by clicking a view and taking the
 * activity that host.follow returns, so assertions read real laid-out views. Orders are placed
 * before Buyer.start and before the main screen opens.
 */
package com.alvatra.toothcolor.license;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.his_pay.DetailHistoryActivity;
import com.alvatra.toothcolor.activity.his_pay.HistoryPayActivity;
import com.alvatra.toothcolor.activity.license.CheckActivity;
import com.alvatra.toothcolor.activity.support.SupportActivity;
import com.alvatra.toothcolor.activity.support_info.DetailInfoSupport;
import com.alvatra.toothcolor.activity.support_info.Inf_Support;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.alvatra.toothcolor.license.Buyer.click;
import static com.alvatra.toothcolor.license.Buyer.row;
import static com.alvatra.toothcolor.license.Buyer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment history with order detail and paying again, support contacts, instructions. */
@RunWith(RobolectricTestRunner.class)
public class HistoryHelpTest {
    /**
     * JUnit runs this after every test, whether it passed or failed, so a failing assertion never
     * skips Buyer.quiet.
     */
    @After
    public void quiet() {
        Buyer.quiet();
    }

    /**
     * Builds the order body for Buyer.paid and Buyer.order. count fills colormasterQuantity and
     * city fills both the city and the state field, while street, recipient and phone stay fixed.
     * For example, sets(2, "Berlin", ...) gives an order of quantity 2 whose city the detail
     * screen later shows as Berlin. Arguments are spliced in unescaped, so they must not contain
     * quotes or backslashes.
     */
    static String sets(int count, String city, String zip, String code, String country) {
        return "{\"toCurrent\":false,\"colormasterQuantity\":" + count + ",\"paymentInfoForm\":{\"shippingAddressCity\":\"" + city
                + "\",\"shippingAddressLine1\":\"Ring 1\",\"shippingAddressState\":\"" + city + "\",\"shippingAddressZipCode\":\"" + zip
                + "\",\"shippingCountryCode\":\"" + code + "\",\"shippingCountryName\":\"" + country + "\",\"recipientFullName\":\"Anna Berg\",\"phone\":\"+4915112341031\"}}";
    }

    @Test
    public void historyShowsOrdersDetailAndPaysAgain() throws Exception {
        AppHost host = new AppHost();
        Buyer.signUp(host, "PERSONAL", "+4915112341031");
        // This first order, with toCurrent true and zero sets, becomes the oldest row: Completed,
        // at 99.0.
        Buyer.paid(host, "{\"toCurrent\":true,\"colormasterQuantity\":0}");
        // The returned number is the one that the detail screen's brandName must end with, after
        // the № sign.
        int sent = Buyer.paid(host, sets(2, "Berlin", "10115", "DE", "Germany"));
        // Because it is placed with Buyer.order rather than Buyer.paid, the history shows it as
        // Unpaid. Its id is later compared with the one the second payment reports.
        int unpaid = Buyer.order(host, sets(1, "Wien", "1010", "AT", "Austria"));
        Buyer.start(host);
        Activity main = host.start(TypeAnaliseActivity.class, null);
        click(main, R.id.shop);
        click(host.follow(3000), R.id.add_lin_license);
        Activity history = host.follow(3000);
        assertTrue(String.valueOf(history), history instanceof HistoryPayActivity);
        RecyclerView rows = history.findViewById(R.id.list_pay);
        // Rows come newest first: row 0 is the Wien order, row 1 the Berlin order and row 2 the
        // first order.
        assertEquals("Unpaid", text(row(rows, 0), R.id.phn));
        assertEquals("Pay 49.0 $", text(row(rows, 0), R.id.pay));
        assertEquals("New", text(row(rows, 1), R.id.phn));
        assertEquals("5.9 $", text(row(rows, 1), R.id.ship_sum));
        // The figures add up within the row: two sets at the 49.0 shown for one set give 98.0, and
        // the 5.9 shipping makes 103.9.
        assertEquals("103.9 $", text(row(rows, 1), R.id.paid));
        assertEquals("Completed", text(row(rows, 2), R.id.phn));
        assertEquals("99.0 $", text(row(rows, 2), R.id.order));

        // Clicking the whole Berlin row opens its detail, whereas the pay button inside row 0 is
        // used later for the unpaid order.
        row(rows, 1).performClick();
        Activity detail = host.follow(3000);
        assertTrue(String.valueOf(detail), detail instanceof DetailHistoryActivity);
        assertEquals("103.9$", text(detail, R.id.am_total));
        assertEquals("Berlin", text(detail, R.id.city));
        // copytext must put exactly the brandName text on the system clipboard, which is read back
        // here through ClipboardManager's primary clip.
        click(detail, R.id.copytext);
        ClipboardManager clip = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(detail, R.id.brandName), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(text(detail, R.id.brandName).endsWith("№" + sent));

        row(rows, 0).findViewById(R.id.pay).performClick();
        Activity address = host.follow(3000);
        // The address screen comes prefilled from the unpaid order, so Wien shows without any
        // typing.
        assertEquals("Wien", text(address, R.id.city));
        click(address, R.id.next);
        Activity check = host.follow(5000);
        assertTrue(String.valueOf(check), check instanceof CheckActivity);
        // 58.9 repeats the row arithmetic: one set at 49.0 plus 5.9 shipping.
        assertEquals("58.9$", text(check, R.id.am_total));
        // Paying again must reuse the unpaid order: the order id behind the payment screen equals
        // the id that Buyer.order returned.
        assertEquals(unpaid, Buyer.orderId(Buyer.pay(host, check)));
    }

    @Test
    public void supportCallsAndMails() throws Exception {
        AppHost host = new AppHost();
        Buyer.signUp(host, "EMPLOYEE", "+4915112341032");
        Buyer.start(host);
        Activity main = host.start(TypeAnaliseActivity.class, null);
        click(main, R.id.support);
        Activity support = host.follow(3000);
        assertTrue(String.valueOf(support), support instanceof SupportActivity);
        // The e-mail text arrives after the screen opens, so the test waits until it holds an @
        // before reading any contact field.
        AppHost.waitFor(() -> text(support, R.id.email).contains("@"), 3000);
        assertEquals("+49 30 1234567", text(support, R.id.first_service));

        click(support, R.id.email);
        // The click starts a chooser, and the mail intent itself rides inside it under
        // Intent.EXTRA_INTENT.
        Intent chooser = shadowOf(host.app).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.org", mail.getDataString());
        assertEquals("Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(support, R.id.third_service);
        // Without CALL_PHONE, the first tap only requests the permission, with request code 746.
        assertEquals(746, shadowOf(support).getLastRequestedPermission().requestCode);
        // Robolectric shows no permission dialog. The test therefore grants the permission on the
        // shadow application and delivers the result itself, with the same request code, which is
        // what triggers the call.
        shadowOf(host.app).grantPermissions(Manifest.permission.CALL_PHONE);
        support.onRequestPermissionsResult(746, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:44 20 7946 0000", call.getDataString());
    }

    @Test
    public void instructionsPageThroughSteps() throws Exception {
        AppHost host = new AppHost();
        Buyer.signUp(host, "CLINIC", "+4915112341033");
        Buyer.start(host);
        Activity main = host.start(TypeAnaliseActivity.class, null);
        click(main, R.id.information);
        Activity info = host.follow(3000);
        assertTrue(String.valueOf(info), info instanceof Inf_Support);
        RecyclerView sections = info.findViewById(R.id.list);
        assertEquals("Getting started", text(row(sections, 0), R.id.name));
        row(sections, 1).performClick();

        Activity steps = host.follow(3000);
        assertTrue(String.valueOf(steps), steps instanceof DetailInfoSupport);
        assertEquals("Colour master", text(steps, R.id.textView31));
        // Buyer.frame runs once before the step text is read, and again on every poll of the image
        // wait, whose condition also needs it to return true.
        Buyer.frame();
        assertEquals("Place the card", text(steps, R.id.main));
        assertEquals("/3", text(steps, R.id.size_txt));
        ImageView foto = steps.findViewById(R.id.foto);
        AppHost.waitFor(() -> Buyer.frame() && foto.getDrawable() != null, 5000);
        assertTrue(foto.getDrawable() != null);
        // Three steps need two presses to reach the last one, where next reads Finish; a third
        // press leaves the steps for the section list.
        click(steps, R.id.next);
        click(steps, R.id.next);
        assertEquals("Finish", text(steps, R.id.next));
        click(steps, R.id.next);
        assertTrue(host.follow(3000) instanceof Inf_Support);
    }
}
