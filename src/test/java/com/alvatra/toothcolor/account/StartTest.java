/*
 * Starts the launcher with no stored account and follows it to the login screen. It then registers
 * a PERSONAL account and signs it in through AppHost, which returns the intent the app would start
 * next. That intent must name the licence payment screen, which is started with it and has its
 * texts printed.
 */
package com.alvatra.toothcolor.account;

import android.app.Activity;
import android.content.Intent;

import com.alvatra.toothcolor.AppActivity;
import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.activity.license.LicensePayActivity;
import com.alvatra.toothcolor.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 1: the launcher sends a new user to the login screen and signs a stored account in again. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void newUserLogsInAndStoredAccountIsRouted() throws Exception {
        AppHost host = new AppHost();
        host.start(AppActivity.class, null);
        // follow waits up to 5000 ms for the launcher's next activity.
        Activity login = host.follow(5000);
        assertEquals(LoginActivity.class, login.getClass());

        AppHost.register("+4915112340001", "PERSONAL", false);
        Intent next = host.signIn("+4915112340001");
        assertEquals(LicensePayActivity.class.getName(), next.getComponent().getClassName());
        Activity pay = host.start(LicensePayActivity.class, next);
        System.out.println(AppHost.texts(pay));
    }
}
