/*
 * Robolectric tests of the buying flow. Each test registers an account with a role, starts the app
 * to see where it routes, then walks through the pay or shop screen, the delivery address and the
 * check screen with its shipping price and promo codes. Buyer.pay then opens the payment page and
 * checks that it bills the check's total as unpaid. After each test, Buyer.quiet waits for the
 * app's network threads to end, so a late callback cannot write into the next test.
 */
package com.alvatra.toothcolor.license;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.license.CheckActivity;
import com.alvatra.toothcolor.activity.license.DeveloreAdressActivity;
import com.alvatra.toothcolor.activity.license.LicensePayActivity;
import com.alvatra.toothcolor.activity.shop_menu.MenuShop;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.alvatra.toothcolor.license.Buyer.click;
import static com.alvatra.toothcolor.license.Buyer.dialogText;
import static com.alvatra.toothcolor.license.Buyer.text;
import static com.alvatra.toothcolor.license.Buyer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Buying licences and colour-master sets: counts, address, check with promo code, payment page. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    @After
    public void quiet() {
        // Buyer.quiet polls for up to 10 s until no OkHttp thread is left.
        Buyer.quiet();
    }

    @Test
    public void unpaidClinicBuysLicencesAndSets() throws Exception {
        AppHost host = new AppHost();
        Buyer.signUp(host, "CLINIC", "+4915112341001");
        Intent route = Buyer.start(host);
        // A new CLINIC account without a paid licence is routed to LicensePayActivity.
        assertEquals(LicensePayActivity.class.getName(), route.getComponent().getClassName());
        Activity pay = host.start(LicensePayActivity.class, route);
        assertEquals("$148.0", text(pay, R.id.total));
        click(pay, R.id.img_plus);
        // One tap on plus adds $99.0, taking the total from 148.0 to 247.0.
        assertEquals("$247.0", text(pay, R.id.total));
        click(pay, R.id.next);

        Activity address = host.follow(3000);
        assertTrue(String.valueOf(address), address instanceof DeveloreAdressActivity);
        click(address, R.id.next);
        // Next with the address still empty is refused, first on the zip.
        assertEquals("Zip is not correct", dialogText());
        Buyer.address(address, "10115", "Berlin", "Berlin", "Main street 1", "DE");

        Activity check = host.follow(5000);
        assertTrue(String.valueOf(check), check instanceof CheckActivity);
        assertEquals("5.9$", text(check, R.id.ship_price));
        // 247.0 plus 5.9 shipping to DE gives 252.9.
        assertEquals("252.9$", text(check, R.id.am_total));
        type(check, R.id.promocode, "NOPE");
        click(check, R.id.promo);
        // The promo check runs asynchronously, so the test waits for its toast before reading it.
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null, 3000);
        assertEquals("Promo code not correct", ShadowToast.getTextOfLatestToast());
        assertEquals("252.9$", text(check, R.id.am_total));
        type(check, R.id.promocode, "WELCOME10");
        click(check, R.id.promo);
        AppHost.waitFor(() -> "Promo apply succesful".equals(ShadowToast.getTextOfLatestToast()), 3000);
        // 233.1 is 252.9 less 19.8, which is ten percent of 198.
        assertEquals("233.1$", text(check, R.id.am_total));
        Buyer.pay(host, check);
    }

    @Test
    public void shopSellsColourMasterSets() throws Exception {
        AppHost host = new AppHost();
        Buyer.signUp(host, "PERSONAL", "+4915112341021");
        Buyer.start(host);
        Activity main = host.start(TypeAnaliseActivity.class, null);
        click(main, R.id.shop);
        Activity shop = host.follow(3000);
        assertTrue(String.valueOf(shop), shop instanceof MenuShop);
        // The shop starts at one set for $49.0; one minus leaves zero, and Next is refused with
        // the empty-sets dialog.
        assertEquals("$49.0", text(shop, R.id.total));
        click(shop, R.id.clr_minus);
        click(shop, R.id.next);
        assertEquals("Total colormaster is empty", dialogText());
        click(shop, R.id.clr_plus);
        click(shop, R.id.clr_plus);
        // Two plus taps from zero give two sets, at $98.0.
        assertEquals("$98.0", text(shop, R.id.total));
        click(shop, R.id.next);

        Activity address = host.follow(3000);
        assertEquals("Anna Berg", text(address, R.id.fullname));
        Buyer.address(address, "75001", "Ile-de-France", "Paris", "Rue de Rivoli 1", "FR");
        Activity check = host.follow(5000);
        assertTrue(String.valueOf(check), check instanceof CheckActivity);
        // Shipping to FR is 9.9, and 98.0 + 9.9 gives 107.9.
        assertEquals("9.9$", text(check, R.id.ship_price));
        assertEquals("107.9$", text(check, R.id.am_total));
        Buyer.pay(host, check);
    }

    @Test
    public void unpaidLicenceOrderKeepsThePayScreen() throws Exception {
        AppHost host = new AppHost();
        Buyer.signUp(host, "PERSONAL", "+4915112341022");
        Activity pay = host.start(LicensePayActivity.class, Buyer.start(host));
        // The extra-licence row is hidden for a PERSONAL account.
        assertEquals(View.GONE, pay.findViewById(R.id.add_lin_license).getVisibility());
        click(pay, R.id.clr_minus);
        assertEquals("$148.0", text(pay, R.id.total));
        click(pay, R.id.next);
        Activity address = host.follow(3000);
        Buyer.address(address, "10115", "Berlin", "Berlin", "Main street 1", "DE");
        Activity check = host.follow(5000);
        click(check, R.id.clr_plus);
        // One more set adds 49 to 153.9, giving 202.9.
        assertEquals("202.9$", text(check, R.id.am_total));
        click(check, R.id.clr_minus);
        click(check, R.id.clr_minus);
        // Two minus taps from two sets stop at one: the count does not fall below 1, and the total
        // goes back to 153.9.
        assertEquals("1", text(check, R.id.clr_summa));
        assertEquals("153.9$", text(check, R.id.am_total));
        Activity web = Buyer.pay(host, check);

        click(web, R.id.close);
        // Closing the unpaid payment page leads back to LicensePayActivity.
        assertEquals(LicensePayActivity.class, host.follow(3000).getClass());
        Activity main = host.start(TypeAnaliseActivity.class, null);
        // While the order is unpaid, the wh_anls button on the main screen is disabled.
        assertFalse(main.findViewById(R.id.wh_anls).isEnabled());
        AppHost.server.markOrderPaid(Buyer.orderId(web));
        // Once the order is marked paid, the app no longer routes to the pay screen, and wh_anls
        // is enabled.
        assertNotEquals(LicensePayActivity.class.getName(), Buyer.start(host).getComponent().getClassName());
        assertTrue(host.start(TypeAnaliseActivity.class, null).findViewById(R.id.wh_anls).isEnabled());
    }

    @Test
    public void promoAndDeliveryInBuyMoreTotal() throws Exception {
        AppHost host = new AppHost();
        Buyer.signUp(host, "CLINIC", "+4915112341023");
        // A paid order already exists for this account, so the licence list offers buy_more.
        Buyer.paid(host, "{\"toCurrent\":true,\"colormasterQuantity\":0}");
        click(LicenceTest.openList(host), R.id.buy_more);
        Activity more = host.follow(3000);
        click(more, R.id.img_minus);
        click(more, R.id.clr_plus);
        assertEquals("$148.0", text(more, R.id.total));
        click(more, R.id.next);
        Activity address = host.follow(3000);
        Buyer.address(address, "Main", "New York", "New York", "5th Avenue 1", "US");
        // The zip "Main" is refused asynchronously with ZIP CODE INVALID!, hence the wait.
        AppHost.waitFor(() -> "ZIP CODE INVALID!".equals(dialogText()), 3000);
        assertEquals("ZIP CODE INVALID!", dialogText());
        type(address, R.id.zip, "10001");
        click(address, R.id.next);
        Activity check = host.follow(5000);
        assertEquals("24.9$", text(check, R.id.ship_price));
        // 148.0 plus 24.9 shipping to US gives 172.9.
        assertEquals("172.9$", text(check, R.id.am_total));
        type(check, R.id.promocode, "dentist25");
        click(check, R.id.promo);
        // 148.15 is 172.9 less 24.75, which is 25% of 99.0.
        AppHost.waitFor(() -> "Promo apply succesful".equals(ShadowToast.getTextOfLatestToast()) && "148.15$".equals(text(check, R.id.am_total)), 3000);
        assertEquals("148.15$", text(check, R.id.am_total));
        Buyer.pay(host, check);
    }
}
