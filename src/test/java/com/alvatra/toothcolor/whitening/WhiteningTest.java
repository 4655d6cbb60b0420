/*
 * Robolectric tests that run the whitening jobs through the screens, with WhiteningFlow and
 * AppHost doing the signing in, photographing and following from one screen to the next. The
 * second argument of toPhoto chooses the mode: false runs fast mode with no patient, and true
 * saves the result for a patient. After that, the result is read from toasts, dialogs and screen
 * texts, or from flow.saved(), the JSON that the backend holds. Every wait for a screen, row or
 * saved record has a limit in milliseconds. The private helpers at the end pick the first list row
 * and read fields of the saved tests.
 */
package com.alvatra.toothcolor.whitening;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.PdfPages;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.backend.Colors;
import com.alvatra.toothcolor.util.BitmapUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.alvatra.toothcolor.whitening.WhiteningFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The whitening jobs from the app's start, behind the licence gate, against the backend stand-in,
 * with photos the tests paint: teeth of a known shade under a gum band, the colour card below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h1280dp")
public class WhiteningTest {

    /** Job 1: card, zone (a wrong one refused), a second photo, the analysis, the doctor's zone (one the guide lacks refused). */
    @Test
    public void whiteningAnalysisFromPhotos() throws Exception {
        AppHost host = new AppHost();
        WhiteningFlow flow = new WhiteningFlow(host);
        // In fast mode no patient is chosen, so the gallery button must be hidden and only the
        // camera button can take the picture.
        Activity photo = flow.toPhoto(flow.signIn(true), false);
        assertEquals(View.GONE, photo.findViewById(R.id.lin_gallery_choose).getVisibility()); // fast mode: camera only
        flow.photo(photo, photo.findViewById(R.id.take_foto), flow.picture("p1.png", YELLOWER));
        // follow(3000) picks up the whitening screen that the photo opens; the colour card must be
        // found in it before a zone can be placed.
        Activity wh = host.follow(3000);
        awaitCard(wh);

        // A zone over the dark area must be refused, and with no valid zone yet the analysis
        // button must refuse to start.
        placeZone(wh, DARK);
        assertEquals("Wrong zone analise!", ShadowToast.getTextOfLatestToast());
        AppHost.click(wh.findViewById(R.id.new_analisis));
        assertEquals("Need minimum one correct whitening zone!", ShadowToast.getTextOfLatestToast());
        placeZone(wh, TEETH);
        // With one zone on teeth painted YELLOWER, the mean-colour swatch must match that shade
        // within the tolerance of near.
        assertTrue(near(Colors.argb(YELLOWER), ((ColorDrawable) wh.findViewById(R.id.med_color).getBackground()).getColor()));

        AppHost.click(wh.findViewById(R.id.add_photo));
        // The second picture is taken from the dialog that add_new photo opens; the analysis name
        // ending in #2 marks that the second photo is loaded.
        flow.photo(wh, ShadowDialog.getLatestDialog().findViewById(R.id.take_foto), flow.picture("p2.png", WHITER));
        AppHost.waitFor(() -> ((TextView) wh.findViewById(R.id.name_analisys)).getText().toString().endsWith("#2"), 5000);
        awaitCard(wh);
        placeZone(wh, TEETH);
        // The expected mean of the two photos is computed by BitmapUtil.mediumColor over both
        // painted shades rather than written as a number.
        int both = BitmapUtil.mediumColor(Arrays.asList(Colors.argb(YELLOWER), Colors.argb(WHITER)));
        assertTrue(near(both, ((ColorDrawable) wh.findViewById(R.id.med_color).getBackground()).getColor()));

        // Only the first 16 texts of the result dialog are compared, so rows after the two nearest
        // zones can change without breaking this check.
        Dialog result = analyse(wh);
        // the tested colour in Lab (76, 1, 14), the guide's whitening zones nearest first with their distance
        assertEquals(Arrays.asList("Vita", "Zone", "L", "a", "b", "dE", "A1", "76", "1", "14", "2", "A2", "76", "1", "14", "3"),
                texts(result.getWindow().getDecorView()).subList(0, 16));
        // Choosing D4 must keep the dialog open with a toast, while a1 is accepted as typed and
        // shown on the procedure screen with both photos, 1/2 and 2/2.
        choose(result, "D4");
        assertEquals("Shade guide VITA not have D4 zone", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isShowing());
        choose(result, "a1");
        List<String> shown = AppHost.texts(host.follow(3000));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Procedure #1", "1/2", "2/2", "Vita", "A1", "Vita (Doctor choice & decision)", "a1")));
    }

    /** Job 2: for a patient the result is saved (the analysis, then its first test); "add next analysis" adds the next step to it. */
    @Test
    public void whiteningResultSavedForPatientWithNextStep() throws Exception {
        AppHost host = new AppHost();
        WhiteningFlow flow = new WhiteningFlow(host);
        // The third argument of step becomes the doctor's zone, as the saved "doctor A2" below
        // shows.
        Activity res = flow.step(flow.toPhoto(flow.signIn(true), true), flow.picture("s1.png", YELLOWER), "A2");
        // Saving finishes later, so the test waits until the latest analysis holds one test; tests
        // gives -1 while the backend cannot be read, which keeps the wait going.
        AppHost.waitFor(() -> tests(flow) == 1, 5000);
        assertTrue(AppHost.texts(res).contains("Gum color l=58 a=52 b=27"));
        JsonObject saved = flow.saved().getAsJsonArray().get(0).getAsJsonObject();
        // The three text fields are joined with | so that one assertion compares them all.
        assertEquals("Office bleaching|Discoloration|Sensitive", saved.get("procedureName").getAsString() + "|"
                + saved.get("diagnosis").getAsString() + "|" + saved.get("note").getAsString());
        JsonObject first = saved.getAsJsonArray("tests").get(0).getAsJsonObject();
        assertTrue(near(Colors.argb(YELLOWER), first.get("mediumColor").getAsInt()));
        assertTrue(near(GUM, first.get("gumColor").getAsInt()));
        assertEquals("Vita A3, doctor A2", zones(first));
        assertEquals(1, first.getAsJsonArray("images").size());
        // imageZones holds, for each image, four integers between | inside double brackets, such
        // as [[10|20|30|40]]; only this format is checked, not the coordinates.
        assertTrue(first.getAsJsonArray("imageZones").get(0).getAsString().matches("\\[\\[\\d+\\|\\d+\\|\\d+\\|\\d+]]"));

        AppHost.click(res.findViewById(R.id.add_new_analise));
        leave(res);
        // The screen followed after leaving the result is the next step's photo screen, which
        // takes the second picture with B1 as the doctor's zone.
        Activity next = flow.step(host.follow(3000), flow.picture("s2.png", WHITER), "B1");
        AppHost.waitFor(() -> tests(flow) == 2, 5000);
        JsonArray all = flow.saved().getAsJsonArray();
        // There is still one saved analysis: the second step is appended as tests[1] of the same
        // record, not saved as a new record.
        assertEquals(1, all.size());
        JsonObject second = all.get(0).getAsJsonObject().getAsJsonArray("tests").get(1).getAsJsonObject();
        assertTrue(near(Colors.argb(WHITER), second.get("mediumColor").getAsInt()));
        assertEquals("Vita B1, doctor B1", zones(second));
        // result3, the button that opens the history in the fast-mode test, must be visible once
        // there are two steps.
        assertEquals(View.VISIBLE, next.findViewById(R.id.result3).getVisibility());
    }

    /** Job 3: the saved whitening from the patient's results (photo from the server, zones, WID); texts edited; deleted. */
    @Test
    public void whiteningHistoryEditedAndDeleted() throws Exception {
        AppHost host = new AppHost();
        WhiteningFlow flow = new WhiteningFlow(host);
        Activity res = flow.step(flow.toPhoto(flow.signIn(true), true), flow.picture("h1.png", YELLOWER), "A2");
        AppHost.waitFor(() -> tests(flow) == 1, 5000);
        // From the result screen back to the drawer, then patients, the first patient and the
        // first result; each list is waited on by firstRow until it has a row.
        AppHost.click(res.findViewById(R.id.img_bk));
        AppHost.click(host.follow(3000).findViewById(R.id.patient)); // the drawer's patients
        AppHost.click(firstRow(host.follow(3000), R.id.pac_list));
        AppHost.click(firstRow(host.follow(3000), R.id.res_list));
        Activity history = host.follow(3000);
        // The main picture is downloaded from the server, so the test waits for its drawable
        // before reading the texts.
        AppHost.waitFor(() -> ((ImageView) history.findViewById(R.id.imageViewMain)).getDrawable() != null, 5000);
        assertTrue(AppHost.texts(history).containsAll(Arrays.asList("Office bleaching", "Discoloration", "Sensitive",
                "1/1", "WID=10", "Vita", "A3\nA2-Doctor choice", "l=58 a=52 b=27")));

        AppHost.click(history.findViewById(R.id.menu));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.edit));
        ((EditText) history.findViewById(R.id.notes)).setText("Sensitive; use gel");
        AppHost.click(history.findViewById(R.id.share)); // "save" while editing
        // The notes field turns disabled once editing ends, so this wait covers the save before
        // the backend is read.
        AppHost.waitFor(() -> !history.findViewById(R.id.notes).isEnabled(), 5000);
        assertEquals("Sensitive; use gel", flow.saved().getAsJsonArray().get(0).getAsJsonObject().get("note").getAsString());

        AppHost.click(history.findViewById(R.id.menu));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.close)); // the warning's "delete"
        // After deleting, the results list is on screen again and the backend holds no analysis.
        assertNotNull(host.follow(3000).findViewById(R.id.res_list));
        assertEquals(0, flow.saved().getAsJsonArray().size());
    }

    /** Job 4: fast mode keeps the steps in memory; their history becomes a one-page PDF, sent by e-mail. */
    @Test
    @Config(shadows = {PdfPages.LoadedWebView.class, PdfPages.class})
    public void whiteningReportSentAsPdf() throws Exception {
        AppHost host = new AppHost();
        WhiteningFlow flow = new WhiteningFlow(host);
        // With false in toPhoto nothing is saved for a patient, so this test checks the steps only
        // through screens, the report HTML and the PDF file, never through flow.saved().
        Activity res = flow.step(flow.toPhoto(flow.signIn(true), false), flow.picture("f1.png", YELLOWER), "A3");
        AppHost.click(res.findViewById(R.id.add_new_analise)); // opens the history, then the next step's photo screen on top
        leave(res);
        Activity next = host.follow(3000);
        // Clears the intents started so far, so that the one read at the end by
        // getNextStartedActivity is the mail's.
        shadowOf(host.app).clearNextStartedActivities();
        Activity res2 = flow.step(next, flow.picture("f2.png", WHITER), "B1");
        assertTrue(AppHost.texts(res2).contains("Procedure #2"));
        AppHost.click(res2.findViewById(R.id.result3));
        Activity history = host.follow(3000);
        assertTrue(AppHost.texts(history).containsAll(Arrays.asList("Express Whitening analysis", "Preliminary", "WID=10",
                "39% whiter  WID=30", "Final", "A3", "B1", "Create report")));

        AppHost.click(history.findViewById(R.id.share));
        Dialog report = ShadowDialog.getLatestDialog();
        android.webkit.WebView page = report.findViewById(R.id.webview);
        AppHost.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5000); // the photos download off the main thread
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the page lays out
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The report HTML must carry both WIDs and the B1 cell, and no text REPLACE may be left in
        // it.
        assertTrue(html.contains("WID=10") && html.contains("WID=30") && html.contains("<td>B1</td>") && !html.contains("REPLACE"));
        AppHost.click(report.findViewById(R.id.share));
        Activity share = host.follow(3000);
        // The PDF is read as text: a %PDF header, /Count 1 for a single page, and a MediaBox 688
        // wide and PdfPages.PAGE_HEIGHT high.
        String pdf = new String(Files.readAllBytes(new File(host.app.getFilesDir(), "share.pdf").toPath()));
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("/Count 1") && pdf.contains("/MediaBox [0 0 688 " + PdfPages.PAGE_HEIGHT + "]"));

        AppHost.click(share.findViewById(R.id.share_new_emal));
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.cvmal)).setText("ann.lee@example.org");
        AppHost.click(mail.findViewById(R.id.share));
        // The mail goes through a chooser, so the started intent carries the send intent in
        // EXTRA_INTENT.
        Intent send = shadowOf(host.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " application/pdf ann.lee@example.org", send.getAction() + " " + send.getType() + " "
                + send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The PDF is attached as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals(Uri.parse("content://com.alvatra.toothcolor.provider/files/share.pdf"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Waits up to 5 s for the list to lay out a row, then returns the first child, the top row on
     * screen.
     */
    private static View firstRow(Activity screen, int list) {
        RecyclerView rows = screen.findViewById(list);
        AppHost.waitFor(() -> rows.getChildCount() > 0, 5000);
        return rows.getChildAt(0);
    }

    /** The guide, the zone it found and the doctor's zone of a saved test. */
    private static String zones(JsonObject test) {
        // Reads only the first entry of patterns and of doctorPatterns; for example, {Vita, A3}
        // with a doctor entry {A2} gives "Vita A3, doctor A2".
        JsonObject found = test.getAsJsonArray("patterns").get(0).getAsJsonObject();
        return found.get("shadeGuideName").getAsString() + " " + found.get("zoneName").getAsString() + ", doctor "
                + test.getAsJsonArray("doctorPatterns").get(0).getAsJsonObject().get("zoneName").getAsString();
    }

    /** Tests of the patient's latest saved whitening analysis (-1 when the stand-in cannot be asked). */
    private static int tests(WhiteningFlow flow) {
        try {
            JsonArray all = flow.saved().getAsJsonArray();
            // The count is taken from the last saved analysis and an empty array gives 0; a record
            // without a tests array throws here, and this also ends as -1.
            return all.size() == 0 ? 0 : all.get(all.size() - 1).getAsJsonObject().getAsJsonArray("tests").size();
        } catch (Exception e) {
            return -1;
        }
    }
}
