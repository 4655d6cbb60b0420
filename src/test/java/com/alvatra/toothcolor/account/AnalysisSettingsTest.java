/*
 * Opens SettingsActivity from the main screen, checks that its radio buttons write
 * alg_preprocessing and acc_str at once and show as checked when the screen opens again, then
 * calls MyOpenCv.AlgImage directly. Here the button with id deut_lang switches preprocessing on
 * and eng_lang switches it off. A callback records either the resulting path or the error, which
 * the assertions read. The test runs under Robolectric's native graphics mode.
 */
package com.alvatra.toothcolor.account;

import android.widget.ImageView;
import android.widget.RadioButton;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.settings.SettingsActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.utils_math.MyOpenCv;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.alvatra.toothcolor.account.AccountSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10: preprocessing and number precision are saved, shown again and read by the analysis. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalysisSettingsTest {
    @Test
    public void saveAndUseSettings() throws Exception {
        AppHost host = new AppHost();
        AppHost.register("+4915112340016", "PERSONAL", false);
        host.signIn("+4915112340016");
        TypeAnaliseActivity main = host.start(TypeAnaliseActivity.class, null);
        AppHost.click(main.findViewById(R.id.settings2));
        SettingsActivity settings = next(host, SettingsActivity.class);
        // Before any choice eng_lang is checked and the precision string is the default "#".
        assertTrue(((RadioButton) settings.findViewById(R.id.eng_lang)).isChecked());
        assertEquals("#", Settings.openSTR(host.app, "acc_str"));

        // The values are read straight after the clicks, so each click saves without any confirm
        // step.
        AppHost.click(settings.findViewById(R.id.deut_lang));
        AppHost.click(settings.findViewById(R.id.acc_2));
        assertEquals(1, Settings.openSettingInt(host.app, "alg_preprocessing", 0));
        assertEquals("#.##", Settings.openSTR(host.app, "acc_str"));
        // Going back and reopening settings shows that the checked buttons are restored from
        // Settings and not carried by the old screen.
        AppHost.click(settings.findViewById(R.id.backlin));
        main = next(host, TypeAnaliseActivity.class);
        AppHost.click(main.findViewById(R.id.settings2));
        settings = next(host, SettingsActivity.class);
        assertTrue(((RadioButton) settings.findViewById(R.id.deut_lang)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.acc_2)).isChecked());

        // Without preprocessing the analysis takes the photo as it is.
        AppHost.click(settings.findViewById(R.id.eng_lang));
        // Slot 0 gets the path on success and slot 1 the error on failure; an array lets the
        // anonymous callback write them.
        String[] taken = new String[2];
        MyOpenCv.FotoAnalise analysis = new MyOpenCv.FotoAnalise() {
            @Override public void AfterAlgFoto(String path) { taken[0] = path; }
            @Override public void AfterAlgFotoFail(String error) { taken[1] = error; }
        };
        // The assertion right after the call relies on the callback running before AlgImage
        // returns when preprocessing is off, handing back the path unchanged.
        MyOpenCv.AlgImage(settings, "/photo.jpg", null, analysis);
        assertEquals("/photo.jpg", taken[0]);

        // With equalisation, a photo that the server can't read is reported as a failure.
        AppHost.click(settings.findViewById(R.id.deut_lang));
        // A file holding plain text rather than image data, which the server is expected to
        // reject.
        File photo = new File(host.app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), "not a picture".getBytes());
        MyOpenCv.AlgImage(settings, photo.getPath(), new ImageView(settings), analysis);
        // Waits up to 5 s for either an error or a path other than the one recorded before.
        AppHost.waitFor(() -> taken[1] != null || !"/photo.jpg".equals(taken[0]), 5000);
        assertEquals("IMAGE_NOT_READABLE", taken[1]);
        // Slot 0 still holds the earlier path, so the failing run reported no success.
        assertEquals("/photo.jpg", taken[0]);
    }
}
