package com.alvatra.toothcolor.license;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppActivity;
import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.webview.WebViewDialog;
import com.alvatra.toothcolor.util.Settings;

import com.hbb20.CountryCodePicker;

import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An account on the stand-in as sign-up leaves it, orders a test places or pays, the app started on it, and taps. */
class Buyer {
    /** Registers an account (role PERSONAL, CLINIC or EMPLOYEE) and stores its phone and password as sign-in does. */
    static void signUp(AppHost host, String role, String phone) throws Exception {
        quiet();
        AppHost.register(phone, role, false);
        Settings.saveAUTH(host.app, "phone", phone);
        Settings.saveAUTH(host.app, "password", AppHost.PASSWORD);
    }

    /** Places an order over HTTP as the stored account (it stays unpaid); gives its id. */
    static int order(AppHost host, String order) throws Exception {
        return AppHost.order(AppHost.auth(Settings.openAUTH(host.app, "phone")).get("accessToken").getAsString(), order);
    }

    /** An order the test's own call marks paid. */
    static int paid(AppHost host, String order) throws Exception {
        int id = order(host, order);
        AppHost.server.markOrderPaid(id);
        return id;
    }

    /** Starts the app, which signs in with the stored credentials; gives the screen it routes to (not brought up). */
    static Intent start(AppHost host) {
        host.start(AppActivity.class, null);
        return host.next(5000);
    }

    /** Pays on a check screen: its payment page opens in WebViewDialog and bills the check's total, unpaid. */
    static Activity pay(AppHost host, Activity check) throws Exception {
        String total = String.valueOf(Double.parseDouble(text(check, R.id.am_total).replace("$", "")));
        click(check, R.id.next);
        Activity web = host.follow(5000);
        assertTrue(String.valueOf(web), web instanceof WebViewDialog);
        String page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url(web))).build(), HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(total + " " + page, page.contains("Total: " + total + "<") && page.contains("Status: UNPAID"));
        return web;
    }

    /** The id of the order whose payment page a WebViewDialog loaded. */
    static int orderId(Activity web) {
        return Integer.parseInt(url(web).substring(url(web).lastIndexOf('/') + 1));
    }

    static String url(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Waits until no network call of the app runs any more, callbacks included: BaseActivity's
     * profile refresh sleeps 2 s in its callback before it stores the profile, so a test that ends
     * earlier would have it written into the next test's database.
     */
    static void quiet() {
        AppHost.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")), 10000);
    }

    /** A tap: the click, then a frame passes as between two taps (ButterKnife drops taps until then). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        frame();
    }

    /** The main looper turns for one frame (lists lay out their rows). */
    static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    /** A list's row as the user scrolls to it, once the list has rows. */
    static View row(RecyclerView list, int position) {
        AppHost.waitFor(() -> frame() && list.getChildCount() > 0, 3000);
        list.scrollToPosition(position);
        frame();
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Fills the delivery address (zip, state, city, street, country code) and taps Next. */
    static void address(Activity address, String zip, String state, String city, String line, String country) {
        type(address, R.id.zip, zip);
        type(address, R.id.state, state);
        type(address, R.id.city, city);
        type(address, R.id.address_line1, line);
        ((CountryCodePicker) address.findViewById(R.id.ccp2)).setCountryForNameCode(country);
        click(address, R.id.next);
    }

    /** The message of the error dialog shown last. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.textView29)).getText().toString();
    }
}
