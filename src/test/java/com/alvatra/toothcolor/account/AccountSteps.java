package com.alvatra.toothcolor.account;

import android.app.Activity;
import android.widget.TextView;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.profile.ProfileActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;

import org.robolectric.shadows.ShadowDialog;

/** Steps the account tests share. */
class AccountSteps {
    /** Signs the account in and opens the profile from the main screen's drawer. */
    static ProfileActivity profile(AppHost host, String phone) throws Exception {
        host.signIn(phone);
        TypeAnaliseActivity main = host.start(TypeAnaliseActivity.class, null);
        AppHost.click(main.findViewById(R.id.profile));
        return next(host, ProfileActivity.class);
    }

    /** Brings up the next screen, which must be of the given class, once its GET /user/info is in. */
    static <T extends Activity> T next(AppHost host, Class<T> cls) throws Exception {
        Activity a = host.follow(3000);
        if (!cls.isInstance(a)) throw new AssertionError("expected " + cls.getSimpleName() + " but was " + a);
        AppHost.waitFor(() -> false, 300);
        return cls.cast(a);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The message of the error dialog that shows last (null when none shows within 3 s). */
    static String dialogMessage() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 3000);
        return ShadowDialog.getLatestDialog() == null ? null : ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView29)).getText().toString();
    }
}
