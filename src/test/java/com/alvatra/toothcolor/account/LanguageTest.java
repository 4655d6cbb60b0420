/*
 * Signs in, opens the main screen in English and walks two ways of changing the language. On
 * LanguageActivity a save sent with an expired token shows Dialog_Error and leaves choose usable;
 * a tap on the Deutsch row then saves DEUTCH and reopens the main screen in German. From the
 * drawer the Hebrew option saves HEBREW and reopens the screen with a right-to-left layout.
 */
package com.alvatra.toothcolor.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.settings.LanguageActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.alvatra.toothcolor.account.AccountSteps.next;
import static com.alvatra.toothcolor.account.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9: a language chosen on LanguageActivity or in the drawer is saved and the screens take its locale. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @Test
    public void chooseLanguage() throws Exception {
        AppHost host = new AppHost();
        AppHost.register("+4915112340015", "PERSONAL", false);
        host.signIn("+4915112340015");
        TypeAnaliseActivity main = host.start(TypeAnaliseActivity.class, null);
        // The account starts with an English locale on the main screen.
        assertEquals("en", main.getResources().getConfiguration().getLocales().get(0).getLanguage());

        AppHost.click(main.findViewById(R.id.settings));
        LanguageActivity languages = next(host, LanguageActivity.class);
        RecyclerView list = languages.findViewById(R.id.langlist);
        // With an expired token the save is refused: the error shows and choose works again.
        Settings.saveAUTH(host.app, "token", "expired");
        // The token saved just before cannot be accepted, so this save fails.
        AppHost.click(languages.findViewById(R.id.choose));
        // Waits up to 5 s for both the error dialog and the stored token to be replaced by another
        // value.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Dialog_Error && !"expired".equals(Settings.openAUTH(host.app, "token")), 5000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_Error);
        // After the refusal choose is enabled again, so the user can retry.
        assertTrue(languages.findViewById(R.id.choose).isEnabled());
        // A tap on the row's check view alone saves and returns to the main screen; choose is not
        // pressed again.
        AppHost.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lan_check)); // Deutsch
        main = next(host, TypeAnaliseActivity.class);
        assertEquals("DEUTCH", BaseActivity.getMyiNfo().getLanguage());
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The drawer's language label shows the short form for German.
        assertEquals("Deu", text(main, R.id.text_lan));

        // The drawer's list: Hebrew, a right-to-left locale; the screen starts again in it.
        AppHost.click(main.findViewById(R.id.langgg));
        AppHost.click(main.findViewById(R.id.iw_lang));
        main = next(host, TypeAnaliseActivity.class);
        assertEquals("HEBREW", BaseActivity.getMyiNfo().getLanguage());
        // The expected value is what Locale itself reports for "iw", since the JDK normalises the
        // code for Hebrew.
        assertEquals(new java.util.Locale("iw").getLanguage(), main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The configuration's layout direction is right-to-left once the Hebrew locale is applied.
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getResources().getConfiguration().getLayoutDirection());
    }
}
