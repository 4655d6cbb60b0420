/*
 * Checks the rules of the shade analysis against the test server, with each test building its own
 * Clinic account on a fresh AppHost. One test runs the type screen's prompts and the serial field.
 * Another feeds generated photos through the gallery and camera and compares the swatch with
 * colours computed from the Lab shades. The last runs one analysis through the result dialog, the
 * result screen, the saved server data, the shared HTML page and the delete. The screen size is
 * fixed by the qualifier, and PdfPages is registered as a shadow.
 */
package com.alvatra.toothcolor.analysis;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.PdfPages;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.choose_pattern.DialogFirstCalibrate;
import com.alvatra.toothcolor.activity.define_analise.DialogChooseFoto;
import com.alvatra.toothcolor.activity.define_analise.DialogListResult;
import com.alvatra.toothcolor.activity.patien_list_res.PatientListResultActivity;
import com.alvatra.toothcolor.activity.typeanalise.OrLongTypeAnlsActivity;
import com.alvatra.toothcolor.backend.Colors;
import com.alvatra.toothcolor.backend.Seed;
import com.alvatra.toothcolor.dialog.DialogActivatePattern;
import com.alvatra.toothcolor.dialog.DialogAnotherFoto;
import com.alvatra.toothcolor.dialog.DialogNoWHSH;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import static com.alvatra.toothcolor.analysis.Clinic.A1;
import static com.alvatra.toothcolor.analysis.Clinic.A2;
import static com.alvatra.toothcolor.analysis.Clinic.B1;
import static com.alvatra.toothcolor.analysis.Clinic.T;
import static com.alvatra.toothcolor.analysis.Clinic.click;
import static com.alvatra.toothcolor.analysis.Clinic.lab;
import static com.alvatra.toothcolor.analysis.Clinic.photo;
import static com.alvatra.toothcolor.analysis.Clinic.sampled;
import static com.alvatra.toothcolor.analysis.Clinic.text;
import static com.alvatra.toothcolor.AppHost.texts;
import static com.alvatra.toothcolor.analysis.Clinic.zones;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the shade analysis rests on: the checks before it, zone sampling, the doctor's choice, result texts and numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = PdfPages.class)
public class AnalysisRulesTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own AppHost.
     */
    private final AppHost host;
    /**
     * The app's cache directory receives the generated photo files.
     */
    private final File dir;

    public AnalysisRulesTest() throws Exception {
        host = new AppHost();
        dir = host.app.getCacheDir();
    }

    /** The type screen's prompts as the guides decide, then the serial: empty and unknown ones are refused. */
    @Test
    public void checksBeforeTheAnalysis() throws Exception {
        // Each Clinic registers a new clinic with a phone from the nanosecond clock plus a
        // counter, so several clinics can share one server.
        Clinic c = new Clinic(host);
        // Guide 21 holds only A1 and A2, and its flags differ from those of the other clinic's
        // guide 22; these flags decide which prompts appear below.
        Seed.guide(AppHost.server, c.phone, 21, "Vita", true, false, false, A1, A2);
        Activity home = c.start();
        // The whitening button meets two prompts in turn, and each is closed to reach the next
        // before the serial screen opens.
        click(home, R.id.wh_anls);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogNoWHSH); // no whitening zone in the guides in use
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogFirstCalibrate); // a zone not calibrated
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        Activity serial = c.next();
        assertTrue(serial instanceof OrLongTypeAnlsActivity);
        // An empty serial is refused with its own message.
        click(serial, R.id.next);
        assertEquals("ColorMaster number is empty!", error());
        ((EditText) serial.findViewById(R.id.number)).setText("CM-0000");
        // CM-0000 is not registered, unlike Clinic.SERIAL, so once the progress dialog closes the
        // clr_not_crr error follows.
        click(serial, R.id.next);
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), T);
        assertEquals(host.app.getString(R.string.clr_not_crr), error());

        // A second clinic with different guide flags gets the activate-pattern prompt instead, and
        // its exit still leads to the serial screen.
        Clinic other = new Clinic(host);
        Seed.guide(AppHost.server, other.phone, 22, "Vita", false, true, false, A1, A2);
        click(other.start(), R.id.pr_anls);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogActivatePattern); // no guide in use
        click(ShadowDialog.getLatestDialog().findViewById(R.id.exit));
        assertTrue(other.next() instanceof OrLongTypeAnlsActivity);
    }

    /** The text of the error dialog the app shows next; the dialog is closed. */
    private static String error() {
        // Waits for a Dialog_Error that is showing, since an earlier dialog may still be the
        // latest; dismissing it keeps it from matching the next call.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Dialog_Error && ShadowDialog.getLatestDialog().isShowing(), T);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof Dialog_Error);
        String s = text(d, R.id.textView29);
        d.dismiss();
        return s;
    }

    /**
     * A photo without the card is refused and not counted; on the next one each zone samples the
     * tooth under it and the swatch is their mean; 1 to 3 zones; no tooth ticked is refused.
     */
    @Test
    public void zonesAreSampledWhereTheyArePlaced() throws Exception {
        // guides() seeds two calibrated guides, so no prompt blocks the way to the photo screen.
        Clinic c = new Clinic(host).guides();
        // The photo without the card goes through the gallery path; recognition fails and
        // DialogAnotherFoto appears.
        Activity define = c.define(c.toPhoto(c.start(), true), photo(dir, "nocard", A1, A1, false));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogAnotherFoto);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.logout));
        // Running the analysis without a recognised photo shows the same dialog again.
        click(define, R.id.new_analisis);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogAnotherFoto);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.logout));
        // Adding a photo is refused while the current one is not part of the analysis; the alert's
        // positive button leads on to the photo source choice.
        click(define, R.id.add_photo);
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.app.getString(R.string.foto_not_in_anls), shadowOf(refused).getMessage().toString());
        click(refused.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogChooseFoto);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.take_foto));
        // The second photo has A1 on the left and B1 on the right, with the card, and is handed
        // back as the camera's result.
        Clinic.shoot(define, photo(dir, "two", A1, B1, true));
        define = c.recognised();
        // The refused photo was not counted, so this one is numbered 1.
        assertEquals("Analyzed photo #1", text(define, R.id.name_analisys));
        // The first zone lies over the left A1 teeth, so the swatch equals the A1 colour.
        assertEquals(Colors.argb(lab(A1)), sampled(define));

        click(define, R.id.addzone);
        Clinic.drag(zones(define).get(1), 130, 0); // onto the B1 tooth
        // The expected value averages the blue (shift 0), green (8) and red (16) bytes with
        // integer division and forces alpha to 0xFF; bytes 200 and 205, for example, give 202.
        int a1 = Colors.argb(lab(A1)), b1 = Colors.argb(lab(B1));
        int mean = 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) mean |= ((((a1 >> shift) & 0xFF) + ((b1 >> shift) & 0xFF)) / 2) << shift;
        assertEquals(mean, sampled(define));
        click(define, R.id.addzone);
        click(define, R.id.addzone);
        // The third zone is accepted and the fourth is refused with max3, so three remain.
        assertEquals(host.app.getString(R.string.max3), error());
        assertEquals(3, zones(define).size());
        click(define, R.id.delzone);
        // Two deletions leave only the first zone, so the swatch goes back to A1.
        click(define, R.id.delzone);
        assertEquals(1, zones(define).size());
        assertEquals(a1, sampled(define));
        click(define, R.id.delzone);
        // The last zone can't be deleted.
        assertEquals(host.app.getString(R.string.lst_zone_del), error());

        click(define, R.id.new_analisis);
        // With no tooth ticked, the analysis is refused with a toast.
        assertEquals(host.app.getString(R.string.need_anlzd_teeth), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The result dialog's numbers; a zone the guide lacks is refused, a name in other case and
     * spacing is taken; the result screen, the saved numbers and the PDF text; deleting the fresh
     * result deletes the analysis the server saved.
     */
    @Test
    public void doctorsChoiceAndResultTexts() throws Exception {
        // The patient is added before the app starts, so it is the first row in the patient list.
        Clinic c = new Clinic(host).guides();
        c.patient("Ann", "Lee");
        // The whole photo is in B1 with the card, and tooth9 is ticked.
        DialogListResult dialog = c.analyse(c.define(c.toPhoto(c.start(), false), photo(dir, "b1", B1)), R.id.tooth9);
        double[] test = new double[3];
        // The expected test numbers come from converting the B1 colour to Lab with ColorUtils and
        // rounding with the "#" pattern, as the dialog shows them.
        ColorUtils.colorToLAB(Colors.argb(lab(B1)), test);
        DecimalFormat f = new DecimalFormat("#");
        View doctor = (View) dialog.findViewById(R.id.zonname).getParent(); // the doctor's row: test colour, zone, ΔE
        // Before a doctor zone is entered, the ΔE reads as a dash.
        assertEquals(Arrays.asList(f.format(test[0]), f.format(test[1]), f.format(test[2]), "-"), texts(doctor));
        // Each result row spans five texts, with the name at 0 and ΔE at 4, so the second row's
        // name is at 5 and its ΔE at 9. B1 heads the list with ΔE 0 because the photo matches it
        // exactly.
        List<String> rows = texts(dialog.findViewById(R.id.reslist));
        assertEquals("B1", rows.get(0));
        assertEquals("0", rows.get(4));
        String second = rows.get(5), secondDelta = rows.get(9);

        ((EditText) dialog.findViewById(R.id.zonname)).setText("D4");
        // D4 is in no guide, so confirming is refused with a toast and the dialog stays open.
        click(dialog.findViewById(R.id.result));
        assertEquals("Shade guide VITA not have D4 zone", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.zonname)).setText(" " + second.toLowerCase() + " ");
        // The typed name is trimmed and matched regardless of case, so the doctor row's ΔE equals
        // the second row's.
        assertEquals(secondDelta, ((TextView) doctor.findViewById(R.id.delta)).getText().toString());
        click(dialog.findViewById(R.id.result));
        Activity result = c.next();
        // The result screen joins the analysed zone and the doctor's zone with " | ".
        assertTrue(AppHost.texts(result).containsAll(Arrays.asList("B1 | " + second, "Vita (Doctor choice & decision)")));

        click(result, R.id.save);
        // Saving runs in the background, so the server is polled for the stored analysis.
        AppHost.waitFor(() -> Seed.analyses(AppHost.server, c.phone).size() > 0, T);
        List<JsonObject> saved = Seed.analyses(AppHost.server, c.phone);
        JsonObject a = saved.get(0);
        // The server keeps the doctor's zone name and the computed zone's ΔE, which rounds to 0.
        assertEquals(second, a.getAsJsonArray("doctorZones").get(0).getAsJsonObject().get("zoneName").getAsString());
        assertEquals("0", f.format(a.getAsJsonArray("zones").get(0).getAsJsonObject().get("colorDifference").getAsDouble()));
        // No adjustment is stored for this result.
        assertEquals(0, Seed.adjustments(AppHost.server, c.phone).size());

        click(result, R.id.share);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        // The share dialog loads its HTML through loadDataWithBaseURL, and the shadow keeps the
        // last data so the page text can be searched.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The page must carry the patient, clinic, procedure and diagnosis data seeded earlier,
        // the zones line, the doctor-choice label and the embedded JPEG photo.
        for (String s : new String[]{"Patient ID #P-17", "Ann Lee", "Eva Kern", "Smile Lab", "Crown", "Caries", "B1 | " + second,
                "Doctor choice & decision", "data:image/jpeg;base64"})
            assertTrue(s, html.contains(s));
        ShadowDialog.getLatestDialog().dismiss();

        click(result, R.id.menu);
        // Delete from the menu, then close the confirmation; the app returns to the patient's
        // results list.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        // The return happens later, so the test polls for the started activity before reading it.
        AppHost.waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null, T);
        assertEquals(PatientListResultActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        // Deleting the fresh result also removes the analysis the server saved.
        assertEquals(0, Seed.analyses(AppHost.server, c.phone).size());
    }
}
