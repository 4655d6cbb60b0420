/*
 * Checks three rules under Robolectric: an expired token makes the app refresh it and drop the
 * pending save, StackStartIntent.whoIsStart picks the first screen from the stored MyCurrentInfos
 * row, and Settings reads return fixed defaults while an empty or "-" password sends the launcher
 * to the login. The token test drives real screens through AppHost and the AccountSteps helpers.
 * The routing test writes rows straight into AppDB's myInfoDAO and reads the class the returned
 * intent targets. Singleton, AppDB and Settings keep state across calls within a test, so each
 * step sees what the earlier ones wrote.
 */
package com.alvatra.toothcolor.account;

import android.content.Context;

import com.alvatra.toothcolor.AppActivity;
import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.StackStartIntent;
import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.den_not_use.Chs_ToothStl_Activity;
import com.alvatra.toothcolor.activity.license.LicensePayActivity;
import com.alvatra.toothcolor.activity.login.LoginActivity;
import com.alvatra.toothcolor.activity.profile.EditFullNameActivity;
import com.alvatra.toothcolor.activity.profile.ProfileActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.db.bd_class.WhatIBUY;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.alvatra.toothcolor.account.AccountSteps.next;
import static com.alvatra.toothcolor.account.AccountSteps.text;
import static com.alvatra.toothcolor.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the account jobs rest on: token refresh, the start routing and the settings' defaults. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    @Test
    public void expiredTokenIsRefreshedOnTheServersText() throws Exception {
        AppHost host = new AppHost();
        AppHost.register("+4915112340019", "PERSONAL", false);
        ProfileActivity profile = AccountSteps.profile(host, "+4915112340019");
        AppHost.click(profile.findViewById(R.id.fr_edit));
        EditFullNameActivity name = next(host, EditFullNameActivity.class);
        // Both tokens are read before the expiry so that the refresh can be detected later by the
        // stored refresh token changing.
        String token = Settings.openAUTH(host.app, "token"), refresh = Settings.openAUTH(host.app, "refresh_token");

        // The reply says "Full authentication is required…": the app refreshes, the save is dropped.
        AppHost.server.expireTokens();
        type(name, R.id.first_name, "Carla");
        AppHost.click(name.findViewById(R.id.save));
        // Waits up to 3 s until the stored refresh_token differs from the one read before, which
        // shows the refresh has happened.
        AppHost.waitFor(() -> !Settings.openAUTH(host.app, "refresh_token").equals(refresh), 3000);
        assertNotEquals(token, Settings.openAUTH(host.app, "token"));
        // Nothing opening within 300 ms shows the save sent with the old token did not go on to
        // the profile.
        assertNull(host.next(300));

        // The new token is taken.
        AppHost.click(name.findViewById(R.id.save));
        // Only the first name was typed, so the expected full name keeps the last name the account
        // already had on the server.
        assertEquals("Carla Berg", text(next(host, ProfileActivity.class), R.id.first_name));
    }

    @Test
    public void whoIsStartRoutes() {
        Context c = RuntimeEnvironment.getApplication();
        // A JSON fragment added to some accounts so they carry a dental notation; both accounts
        // that route past the license screens here have one.
        String notation = ",\"dentalNotation\":{\"id\":\"1\",\"name\":\"FDI\"}";
        // A CLINIC account with no currentLicense at all routes to the payment screen.
        assertEquals(LicensePayActivity.class, start(c, "{\"type\":\"CLINIC\"}"));
        // A fresh WhatIBUY is set so the check that follows sees only what the UNPAID case writes
        // on it.
        Singleton.getInstance().setWhatIBUY(new WhatIBUY());
        assertEquals(LicensePayActivity.class, start(c, "{\"type\":\"PERSONAL\",\"currentLicense\":{\"status\":\"UNPAID\"}}"));
        assertTrue(Singleton.getInstance().getWhatIBUY().isRepeatLic());
        // A PERSONAL account whose license has EXPIRED routes to Chs_ToothStl_Activity instead of
        // the payment screen.
        assertEquals(Chs_ToothStl_Activity.class, start(c, "{\"type\":\"PERSONAL\",\"currentLicense\":{\"status\":\"EXPIRED\"}}"));
        assertEquals(ChsPatternActivity.class, start(c, "{\"type\":\"EMPLOYEE\"" + notation + "}"));
        // With the first pattern marked as chosen, an ACTIVE CLINIC account that has a notation
        // routes to the main screen; the flag stays saved for the rest of the test.
        Settings.saveSettingB(c, "is_chose_first_pattern", true);
        assertEquals(TypeAnaliseActivity.class, start(c, "{\"type\":\"CLINIC\",\"currentLicense\":{\"status\":\"ACTIVE\"}" + notation + "}"));
    }

    /**
     * Empties the table first so the inserted row is the only one whoIsStart can read, parses the
     * JSON with Gson, and returns the class of the intent's component; a missing class becomes an
     * AssertionError so the test fails.
     */
    private static Class<?> start(Context c, String info) {
        AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
        AppDB.getInstance().getDatabase().myInfoDAO().insert(new Gson().fromJson(info, MyCurrentInfos.class));
        try {
            return Class.forName(StackStartIntent.whoIsStart(c).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void settingsDefaultsAndSignedOutMarkers() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // The phone default is the four-letter string "null", not a Java null; the other unset
        // keys give "-1", "#", "", false and 0.
        assertEquals("null", Settings.openAUTH(c, "phone"));
        assertEquals("-1", Settings.openAUTH2(c, "id"));
        assertEquals("#", Settings.openSTR(c, "acc_str"));
        assertEquals("", Settings.openSettingStr(c, "incl_pieces"));
        assertEquals(false, Settings.openSettingBoolean(c, "is_chose_first_pattern"));
        assertEquals(0, Settings.opINT(c, "time_info_update"));
        // With the key unset, openSettingInt gives back the default passed in, here 2.
        assertEquals(2, Settings.openSettingInt(c, "alg_preprocessing", 2));

        // Logout leaves "" (profile) or "-" (session end) as the password: the launcher shows the login.
        AppHost host = new AppHost();
        AppHost.register("+4915112340020", "PERSONAL", false);
        Settings.saveAUTH(c, "phone", "+4915112340020");
        // For each marker the password is saved and the launcher started again; the intent it
        // starts within 1 s must name LoginActivity.
        for (String marker : new String[]{"", "-"}) {
            Settings.saveAUTH(c, "password", marker);
            host.start(AppActivity.class, null);
            assertEquals(LoginActivity.class.getName(), host.next(1000).getComponent().getClassName());
        }
    }
}
