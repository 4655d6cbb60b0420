/*
 * Drives the app under Robolectric through six numbered shade-analysis jobs and a refused save,
 * from the first screen to the records the server holds. Each test builds a Clinic on the shared
 * AppHost, walks screens and dialogs with click, text and c.next(), and takes the latest dialog
 * from ShadowDialog. It then reads back the server's state through Seed. Photos are written into
 * the cache directory and painted with a known shade, so sampled colours can be compared with
 * Colors.argb(lab(...)) of that shade. Server-side effects happen off the test's thread, so each
 * check on them comes after an AppHost.waitFor with limit T.
 */
package com.alvatra.toothcolor.analysis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.PdfPages;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.define_analise.DialogChooseFoto;
import com.alvatra.toothcolor.activity.define_analise.DialogListResult;
import com.alvatra.toothcolor.activity.define_analise.helper.ItemTouchHelperAdapter;
import com.alvatra.toothcolor.activity.patien_list_res.PatientListResultActivity;
import com.alvatra.toothcolor.activity.patient.MainPatientActivity;
import com.alvatra.toothcolor.activity.res_view.Result_Dialog;
import com.alvatra.toothcolor.activity.settings.SettingsActivity;
import com.alvatra.toothcolor.activity.share_.DialogShareEmail;
import com.alvatra.toothcolor.activity.share_.ShareActivity;
import com.alvatra.toothcolor.activity.xpress_clbrt.ExpressCalbrtActivity;
import com.alvatra.toothcolor.backend.Colors;
import com.alvatra.toothcolor.backend.Seed;
import com.alvatra.toothcolor.dialog.DialogDelete;
import com.alvatra.toothcolor.dialog.DialogMenu;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.dialog.DilaogNeedExprClbrt;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import javax.imageio.ImageIO;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.alvatra.toothcolor.analysis.Clinic.A1;
import static com.alvatra.toothcolor.analysis.Clinic.A2;
import static com.alvatra.toothcolor.analysis.Clinic.A3;
import static com.alvatra.toothcolor.analysis.Clinic.T;
import static com.alvatra.toothcolor.analysis.Clinic.click;
import static com.alvatra.toothcolor.analysis.Clinic.lab;
import static com.alvatra.toothcolor.analysis.Clinic.photo;
import static com.alvatra.toothcolor.analysis.Clinic.sampled;
import static com.alvatra.toothcolor.analysis.Clinic.text;
import static com.alvatra.toothcolor.AppHost.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shade analysis jobs from the app's start, behind the licence and the colour-master serial. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = PdfPages.class)
public class ShadeAnalysisTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own AppHost.
     */
    private final AppHost host;
    /**
     * Cache directory of the host's app; the photo() helper writes each test photo here.
     */
    private final File dir;

    public ShadeAnalysisTest() throws Exception {
        host = new AppHost();
        dir = host.app.getCacheDir();
    }

    /** Job 1: with a patient, two photos, the doctor's zone and a changed match; saved, then saved again. */
    @Test
    public void analysisWithPatientIsSavedThenUpdated() throws Exception {
        Clinic c = new Clinic(host).guides();
        int patient = c.patient("Ann", "Lee");
        // Passing false to toPhoto keeps the patient path. The fast job passes true, and that
        // hides the gallery choice.
        Activity define = c.define(c.toPhoto(c.start(), false), photo(dir, "first", A1));
        // The first photo is painted with A1, so the sampled colour must be exactly A1's Lab value
        // turned into ARGB.
        assertEquals(Colors.argb(lab(A1)), sampled(define));

        click(define, R.id.add_photo);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogChooseFoto);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lin_gallery_choose));
        // The second photo comes through the gallery branch of DialogChooseFoto and carries A3, so
        // its own screen is numbered #2 and samples A3.
        Clinic.pick(define, photo(dir, "second", A3));
        Activity second = c.recognised();
        assertEquals("Analyzed photo #2", text(second, R.id.name_analisys));
        assertEquals(Colors.argb(lab(A3)), sampled(second));

        // Two zones are marked, tooth9 and tooth10, before the match list opens.
        DialogListResult dialog = c.analyse(second, R.id.tooth9, R.id.tooth10);
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("Vita", "Chromascop", "A2", "A1")));
        RecyclerView guides = dialog.findViewById(R.id.list_min);
        // This clicks the name on the second row of list_min. Only after that are the rows of
        // reslist reordered.
        click(guides.getChildAt(1).findViewById(R.id.name));
        RecyclerView rows = dialog.findViewById(R.id.reslist);
        ((ItemTouchHelperAdapter) rows.getAdapter()).onItemMove(0, 1); // the doctor drags the second match up
        ((EditText) dialog.findViewById(R.id.zonname)).setText("A3");
        click(dialog.findViewById(R.id.result));
        Activity result = c.next();
        // Each guide's match is shown as "first | second", next to the doctor's typed zone, the
        // procedure, the diagnosis and the tooth position.
        assertTrue(AppHost.texts(result).containsAll(Arrays.asList("A2 | A1", "C2 | A2", "A3", "Crown", "Caries", "upper left")));
        List<JsonObject> adjusted = Seed.adjustments(AppHost.server, c.phone);
        AppHost.waitFor(() -> adjusted.size() > 0, T);
        // The drag is reported on its own, before any save, as a single object that names the
        // guide and the zones it moved from and to.
        assertEquals("[{\"shadeGuideId\":12,\"zoneFromName\":\"A2\",\"zoneToName\":\"C2\"}]", adjusted.toString());

        click(result, R.id.save);
        AppHost.waitFor(() -> Seed.analyses(AppHost.server, c.phone).size() > 0, T);
        List<JsonObject> saved = Seed.analyses(AppHost.server, c.phone);
        JsonObject a = saved.get(0);
        assertEquals(patient, a.get("patientId").getAsInt());
        assertEquals("Crown", a.get("procedureName").getAsString());
        // Two images were taken, so images has two entries and angles holds one 0 for each.
        assertEquals(2, a.getAsJsonArray("images").size());
        assertEquals("[0,0]", a.get("angles").toString());
        // The computed matches go under zones and the doctor's choices under doctorZones. Both are
        // flattened by zones() into "zone guide" pairs.
        assertEquals("A2 Vita, C2 Chromascop", zones(a, "zones"));
        assertEquals("A3 Vita, A2 Chromascop", zones(a, "doctorZones"));

        click(result, R.id.menu);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogMenu);
        // Edit from the menu makes the notes field writable, and the same save button then sends
        // an update.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.edit));
        ((EditText) result.findViewById(R.id.notes)).setText("recheck in May");
        click(result, R.id.save);
        // Seed.analyses collects the patient's record objects themselves, so this wait passes only
        // when that same record gains the new notes, not a second record.
        AppHost.waitFor(() -> a.get("notes").getAsString().equals("recheck in May"), T);
        assertEquals("recheck in May", a.get("notes").getAsString());
        assertEquals(1, saved.size());
    }

    /** A save the server refuses (the patient was deleted meanwhile) is reported, not shown as saved. */
    @Test
    public void refusedSaveIsReported() throws Exception {
        Clinic c = new Clinic(host).guides();
        int patient = c.patient("Ann", "Lee");
        // One zone is enough for the analysis that the server will refuse.
        DialogListResult dialog = c.analyse(c.define(c.toPhoto(c.start(), false), photo(dir, "first", A1)), R.id.tooth9);
        ((EditText) dialog.findViewById(R.id.zonname)).setText("A1");
        click(dialog.findViewById(R.id.result));
        Activity result = c.next();
        // The patient is deleted on the server after the result screen is open, so the later save
        // has no owner to attach to.
        c.call("DELETE", "/patient/" + patient, null);
        click(result, R.id.save);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Dialog_Error, T);
        assertEquals("Save problem!", text(ShadowDialog.getLatestDialog(), R.id.textView29));
        // Nothing reaches the server's list after the refusal.
        assertEquals(0, Seed.analyses(AppHost.server, c.phone).size());
    }

    /** Job 2: the fast choice: camera only, no patient; the result is shown and not sent. */
    @Test
    public void fastAnalysisIsNotSent() throws Exception {
        Clinic c = new Clinic(host).guides();
        // With true the photo screen offers only the camera.
        Activity photoScreen = c.toPhoto(c.start(), true);
        assertEquals(View.GONE, photoScreen.findViewById(R.id.lin_gallery_choose).getVisibility());
        DialogListResult dialog = c.analyse(c.define(photoScreen, photo(dir, "fast", A2)), R.id.tooth9);
        ((EditText) dialog.findViewById(R.id.zonname)).setText("A2");
        click(dialog.findViewById(R.id.result));
        Activity result = c.next();
        // Fast results carry an "Express Analysis" title, and the save button shows the string for
        // next.
        assertEquals("Express Analysis #1", text(result, R.id.id_text_anls));
        assertEquals(host.app.getString(R.string.next), text(result, R.id.save));
        click(result, R.id.save);
        // The condition never holds, so the wait runs to its full limit of 1000. A request sent by
        // mistake thus has time to arrive before the count below.
        AppHost.waitFor(() -> false, 1000);
        assertEquals(0, Seed.analyses(AppHost.server, c.phone).size());
        // An id_patient of -1 means no patient is bound to the current work.
        assertEquals(-1, Singleton.getInstance().getWhatIDO().getId_patient());
    }

    /** Job 3: after express calibration, the match runs on the calibrated guide alone; saved with its zones. */
    @Test
    public void expressAnalysisUsesTheCalibratedGuide() throws Exception {
        Clinic c = new Clinic(host).guides();
        c.patient("Ann", "Lee");
        Activity a = c.start();
        // This path goes through pr_anls, where the serial is typed and expr_clbrt chosen before
        // next asks the server.
        click(a, R.id.pr_anls);
        a = c.next();
        ((EditText) a.findViewById(R.id.number)).setText(Clinic.SERIAL);
        click(a, R.id.expr_clbrt);
        click(a, R.id.next);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DilaogNeedExprClbrt, T);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.logout));
        // The dialog's logout button starts ExpressCalbrtActivity, read from the queue of started
        // activities.
        assertEquals(ExpressCalbrtActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        // Express calibration (its own job) ends as its putZoneClbrt does: the calibrated guide and
        // the 26 card colours recognised on its photo, then the patients.
        Singleton.getInstance().getWhatIDO().setPatternExprs(AppDB.getInstance().getDatabase().getDbpattern().getAllActive().get(0));
        // Colors.cardColors yields ints, which are boxed into the list the app expects.
        List<Integer> card = new ArrayList<>();
        for (int color : Colors.cardColors()) card.add(color);
        Singleton.getInstance().getWhatIDO().setList_colorsExpress(card);
        // The patient list is opened directly, as the express flow would.
        Activity patients = host.start(MainPatientActivity.class, new Intent(host.app, MainPatientActivity.class));

        DialogListResult dialog = c.analyse(c.define(c.fromPatients(patients), photo(dir, "express", A3)), R.id.tooth9);
        // After calibration only that one guide, Vita, is offered in list_min.
        assertEquals(Arrays.asList("Vita"), texts(dialog.findViewById(R.id.list_min)));
        ((EditText) dialog.findViewById(R.id.zonname)).setText("A2");
        click(dialog.findViewById(R.id.result));
        Activity result = c.next();
        assertTrue(AppHost.texts(result).containsAll(Arrays.asList("A3 | A2", "A2")));
        click(result, R.id.save);
        AppHost.waitFor(() -> Seed.analyses(AppHost.server, c.phone).size() > 0, T);
        List<JsonObject> saved = Seed.analyses(AppHost.server, c.phone);
        // Both zone lists hold only Vita entries.
        assertEquals("A3 Vita", zones(saved.get(0), "zones"));
        assertEquals("A2 Vita", zones(saved.get(0), "doctorZones"));
    }

    /** Job 4: a saved result, read-only with its photo; edited, then deleted by its server id. */
    @Test
    public void savedResultIsShownEditedAndDeleted() throws Exception {
        Clinic c = new Clinic(host).guides();
        // The analysis and its photo are put on the server before any screen opens, so the result
        // is read rather than computed.
        c.savedAnalysis(c.patient("Ann", "Lee"), photo(dir, "saved", A2));
        Activity result = c.savedResult();
        assertTrue(AppHost.texts(result).containsAll(Arrays.asList("Crown", "Caries", "first visit", "A2", "Vita", "A3", "Chromascop")));
        // The notes field is disabled, so the saved result opens read-only.
        assertTrue(!result.findViewById(R.id.notes).isEnabled());
        RecyclerView photos = result.findViewById(R.id.img_list);
        // The photo list fills in later, so the wait covers both the first row existing and its
        // ImageView holding a drawable.
        AppHost.waitFor(() -> photos.getChildCount() > 0 && ((ImageView) photos.getChildAt(0).findViewById(R.id.img_result)).getDrawable() != null, T);
        // fetched with the sign-in and turned by its 90 degrees
        android.graphics.drawable.Drawable shown = ((ImageView) photos.getChildAt(0).findViewById(R.id.img_result)).getDrawable();
        // Width 400 and height 600 are the dimensions after the turn.
        assertEquals(400, shown.getIntrinsicWidth());
        assertEquals(600, shown.getIntrinsicHeight());

        click(result, R.id.edit);
        ((EditText) result.findViewById(R.id.name_diagnosis)).setText("Fracture");
        click(result, R.id.edit_save);
        // This is the record object from the server's list, polled below for the new diagnosis.
        JsonObject a = Seed.analyses(AppHost.server, c.phone).get(0);
        AppHost.waitFor(() -> a.get("diagnosis").getAsString().equals("Fracture"), T);
        assertEquals("Fracture", a.get("diagnosis").getAsString());

        click(result, R.id.menu);
        // Once a saved result has been edited, the menu hides its own edit entry and leaves
        // delete.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.edit).getVisibility());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogDelete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        // Confirming the delete leads back to the patient's result list, and the record is gone
        // from the server.
        assertTrue(c.next() instanceof PatientListResultActivity);
        assertEquals(0, Seed.analyses(AppHost.server, c.phone).size());
    }

    /** Job 5: the result as a one-page PDF, sent to a partner or a typed address, the clinic copied in. */
    @Test
    public void resultIsSentAsPdfByEmail() throws Exception {
        Clinic c = new Clinic(host).guides();
        // The partner seeded here is the one row later shown in pac_list.
        c.partner("Max", "Roth", "max@lab.example");
        c.savedAnalysis(c.patient("Ann", "Lee"), photo(dir, "report", A2));
        Activity result = c.savedResult();
        click(result, R.id.share2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof Result_Dialog);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        AppHost.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, T); // the photos download off the main thread
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Ann Lee") && html.contains("Crown") && html.contains("first visit"));
        // The indexOf plus 8 skips the 8 characters of "base64, ". The end is the next two spaces
        // followed by a quote, so only the encoded JPEG is cut out.
        String jpeg = html.substring(html.indexOf("base64, ") + 8, html.indexOf("  \"", html.indexOf("base64, ")));
        byte[] bytes = Base64.decode(jpeg, Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length); // the photo fetched, turned by its 90 degrees
        assertEquals(400, image.getWidth());
        assertEquals(600, image.getHeight());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share));
        File pdf = new File(host.app.getFilesDir(), "share.pdf");
        // Every PDF begins with "%PDF". ISO-8859-1 maps each byte to one char, so the raw header
        // can be checked as text.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        Activity share = c.next();
        assertTrue(share instanceof ShareActivity);

        // switch1, botm and cc are clicked before the first partner row, and that click sends the
        // mail that sent() then checks.
        click(share, R.id.switch1);
        click(share, R.id.botm);
        click(share, R.id.cc);
        RecyclerView partners = share.findViewById(R.id.pac_list);
        AppHost.waitFor(() -> partners.getChildCount() > 0, T);
        click(partners.getChildAt(0));
        Intent mail = sent();
        assertArrayEquals(new String[]{"max@lab.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"clinic@smile.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        // The subject is built from the partner's first and last name.
        assertEquals("to Max Roth", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(share, R.id.share_new_emal);
        DialogShareEmail typed = (DialogShareEmail) ShadowDialog.getLatestDialog();
        // Each malformed address must raise Dialog_Error. A chooser started for one would be
        // consumed by the next sent() and fail its address check.
        for (String bad : new String[]{"a@b", "lab.example.org"}) {
            ((EditText) typed.findViewById(R.id.cvmal)).setText(bad);
            click(typed.findViewById(R.id.share));
            assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_Error);
            ShadowDialog.getLatestDialog().dismiss();
        }
        ((EditText) typed.findViewById(R.id.cvmal)).setText("ortho@dent.example");
        click(typed.findViewById(R.id.share));
        mail = sent();
        assertArrayEquals(new String[]{"ortho@dent.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"clinic@smile.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
    }

    /** The mail the app hands the chooser: the PDF through the FileProvider. */
    private Intent sent() {
        // getNextStartedActivity takes intents off the queue in order, so each call of sent()
        // consumes exactly one started activity.
        Intent chooser = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("application/pdf", mail.getType());
        Uri pdf = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // "provider" is 8 characters, so the cut ends at the first occurrence, which is the
        // authority part of the content URI.
        assertEquals("content://com.alvatra.toothcolor.provider", pdf.toString().substring(0, pdf.toString().indexOf("provider") + 8));
        // The URI's path must end in the share.pdf name written into the files directory.
        assertTrue(pdf.getPath().endsWith("share.pdf"));
        return mail;
    }

    /** Job 6: equalising set in the settings: the photo is equalised by the server before recognition. */
    @Test
    public void photoIsPreprocessedAsSet() throws Exception {
        Clinic c = new Clinic(host).guides();
        Activity home = c.start();
        click(home, R.id.menu);
        click(home, R.id.settings2);
        Activity settings = c.next();
        assertTrue(settings instanceof SettingsActivity);
        // Clicking deut_lang is the settings change this job makes, and backlin returns to the
        // screen that c.next() hands to toPhoto.
        click(settings, R.id.deut_lang);
        click(settings, R.id.backlin);
        Activity define = c.define(c.toPhoto(c.next(), true), photo(dir, "dull", A2));
        File equalised = new File(Singleton.getInstance().getFileSendStr());
        // getDir with mode 0 is the app's private imageDir, where the processed photo is stored.
        assertEquals(host.app.getDir("imageDir", 0), equalised.getParentFile());
        Clinic.drag(Clinic.zones(define).get(0), 0, 0); // the zone placed on the photo now shown
        // The pixel the comparison uses is read straight from the equalised file on disk.
        int pixel = ImageIO.read(equalised).getRGB(250, 140);
        int got = sampled(define);
        // Shifts 0, 8 and 16 compare the blue, green and red bytes within 3 of each other; alpha
        // is left out.
        for (int shift = 0; shift <= 16; shift += 8) assertEquals((pixel >> shift) & 0xFF, (got >> shift) & 0xFF, 3);
        // The sample must differ from the unprocessed A2 colour, which shows that the equalised
        // file was measured and not the original.
        assertNotEquals(Colors.argb(lab(A2)), got);
    }

    /**
     * Joins each entry's zone name and guide name with ", ". Entries A2/Vita and C2/Chromascop
     * give "A2 Vita, C2 Chromascop", and an empty array gives "".
     */
    private static String zones(JsonObject analysis, String key) {
        List<String> out = new ArrayList<>();
        analysis.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject().get("zoneName").getAsString() + " " + e.getAsJsonObject().get("shadeScaleName").getAsString()));
        return String.join(", ", out);
    }
}
