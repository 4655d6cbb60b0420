/*
 * Exercises four guards around a signed-in session, each on a main screen that AppHost starts
 * after signIn. idle() advances the paused main looper so the inactivity timer runs. The network
 * callbacks registered on the shadow ConnectivityManager are fired by hand to show and hide the
 * no-internet dialog. Two server-side changes, a block and a sign-in from another device, surface
 * when the profile button triggers a refresh, and each ends on the login screen.
 */
package com.alvatra.toothcolor.account;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.login.LoginActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.dialog.Dialog_NoInternet;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;

import static com.alvatra.toothcolor.account.AccountSteps.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the inactivity timer, the no-internet dialog, a blocked account and a sign-in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class SessionGuardsTest {
    /**
     * Created in the test; its app gives the stored settings and services, and next() the intents
     * started.
     */
    AppHost host;

    @Test
    public void sessionAndAccountGuards() throws Exception {
        host = new AppHost();
        AppHost.register("+4915112340017", "PERSONAL", false);
        host.signIn("+4915112340017");
        TypeAnaliseActivity main = host.start(TypeAnaliseActivity.class, null);

        // 29 idle minutes, a touch, 29 more: still signed in; one more minute ends the session.
        idle(29);
        // The touch restarts the countdown; without it the 58 minutes in total would already have
        // ended the session.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(29);
        // Twenty-nine minutes after the touch nothing has started, so the time limit is counted
        // from the last touch.
        assertNull(shadowOf(host.app).getNextStartedActivity());
        idle(1);
        Intent login = host.next(1000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Clear-task makes the login screen replace the whole back stack, so the main screen can't
        // be reached again.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The timeout resets the password to a dash, unlike the empty string that a manual logout
        // leaves.
        assertEquals("-", Settings.openAUTH(host.app, "password"));

        // The network goes and comes back.
        host.signIn("+4915112340017");
        // A fresh main screen is started, since the timeout cleared the task.
        main = host.start(TypeAnaliseActivity.class, null);
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // onLost goes to each registered callback; the looper then runs so the posted dialog is
        // shown.
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) c.onLost(ShadowNetwork.newInstance(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_NoInternet);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) c.onAvailable(ShadowNetwork.newInstance(2));
        shadowOf(Looper.getMainLooper()).idle();
        // onAvailable hides the same dialog rather than opening another, so the latest dialog is
        // no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The account is blocked: the next profile refresh (5 minutes on, by the wall clock) signs it out.
        AppHost.server.user("+4915112340017").block();
        // The last refresh time is moved six minutes back, past the five-minute interval, so
        // opening the profile refetches the user and sees the block.
        Settings.saveINT(host.app, "time_info_update", System.currentTimeMillis() - 6 * 60_000);
        // Cleared so that dialogMessage reports only the dialog from this refresh.
        ShadowDialog.reset();
        AppHost.click(main.findViewById(R.id.profile));
        host.follow(1000);
        assertEquals("User is disabled!", dialogMessage());
        // Confirming the blocked-user dialog is what starts the login screen.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
        assertEquals(LoginActivity.class.getName(), host.next(1000).getComponent().getClassName());

        // The account signs in on another device; the profile, opened next, notices it.
        AppHost.register("+4915112340018", "PERSONAL", false);
        host.signIn("+4915112340018");
        main = host.start(TypeAnaliseActivity.class, null);
        JsonObject auth = new JsonObject();
        auth.addProperty("phone", "+4915112340018");
        auth.addProperty("password", AppHost.PASSWORD);
        auth.addProperty("macAddress", "another-device");
        // Signing the same account in with another macAddress makes the server hold a newer
        // session than the app's.
        AppHost.http("POST", "/auth", auth, null);
        ShadowDialog.reset();
        AppHost.click(main.findViewById(R.id.profile));
        host.follow(1000);
        assertEquals("Signed in on another device!", dialogMessage());
        ShadowDialog.getLatestDialog().onBackPressed(); // the back key signs out as OK does
        assertEquals(LoginActivity.class.getName(), host.next(1000).getComponent().getClassName());
        // The token is reset to a dash, as after the timeout.
        assertEquals("-", Settings.openAUTH(host.app, "token"));
    }

    /**
     * Advances the main looper's clock by whole minutes, running each delayed message that falls
     * due, including the inactivity timer.
     */
    private static void idle(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }
}
