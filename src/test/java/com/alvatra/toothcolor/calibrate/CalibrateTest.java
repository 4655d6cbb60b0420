/*
 * Drives the calibration screens end to end under Robolectric with native graphics. Each test
 * signs in through a Bench, copies default guides on the test server, and walks from the guides
 * list through a guide's zones list and the colour-master serial check into a calibration screen.
 * It then feeds it a photo painted by Bench through the gallery picker or the camera, and reads
 * the guide back from the server to compare Lab values with deltaE. The helpers after the tests
 * encode that order of steps: zonesOf, serial, calibrator, photo, then drag and assertSaved. The
 * serial check passes only for a serial already registered on AppHost.server, so registration must
 * come before it.
 */
package com.alvatra.toothcolor.calibrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.calibrate.AllCalibrateActivity;
import com.alvatra.toothcolor.activity.calibrate.CalibrateListZoneActivity;
import com.alvatra.toothcolor.activity.camera.CameraActivity;
import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.choose_pattern.NewPattern;
import com.alvatra.toothcolor.activity.newanalise.NewAnaliseActivity;
import com.alvatra.toothcolor.activity.typeanalise.OrLongTypeAnlsActivity;
import com.alvatra.toothcolor.activity.xpress_clbrt.ExpressCalbrtActivity;
import com.alvatra.toothcolor.backend.Colors;
import com.alvatra.toothcolor.dialog.DialogAnotherFoto;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.query.UpdatePattternDB;
import com.alvatra.toothcolor.view.ZoneView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.alvatra.toothcolor.AppHost.click;
import static com.alvatra.toothcolor.calibrate.Bench.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5-8: the colour-master check, calibrating all zones from a photo, express calibration and
 * the camera; then the rules they rest on. Real pixels (native graphics) on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class CalibrateTest {
    /** Tooth shades painted in the photos, left to right. */
    static final double[] A1 = {82.5, 0.6, -5.6}, A2 = {73.0, 2.0, 18.0}, A3 = {66.0, 4.0, 24.0};
    /**
     * Registered on AppHost.server by each test that needs the check to pass; colourMasterCheck
     * uses its own serial so that its unknown-serial step finds it unregistered.
     */
    static final String SERIAL = "CM-2024-0007";

    /** Job 5: the colour master's serial: none typed, an unknown one, then one the test registered opens calibration. */
    @Test
    public void colourMasterCheck() throws Exception {
        Bench b = new Bench().signIn();
        String serial = "CM-2024-0100"; // one that no other test registers
        // Gives the user one guide, looked up below as "Basic 3", which the guides list shows in
        // row 0.
        b.copyDefaults(3);
        CalibrateListZoneActivity cl = zonesOf(b, 0);
        click(cl, R.id.all_calbtr);
        // The bare click resolves to AppHost.click(View), while click(Activity, int) is Bench's
        // overload. With the number left empty the rejection text is already shown when the click
        // returns, so no wait is needed here, unlike the server-checked case below.
        click(Bench.dialog().findViewById(R.id.next));
        assertTrue(Bench.dialogTexts().contains(cl.getString(R.string.master_not_correct2)));

        click(cl, R.id.all_calbtr);
        ((EditText) Bench.dialog().findViewById(R.id.number)).setText(serial);
        click(Bench.dialog().findViewById(R.id.next));
        // An unknown serial is rejected only after a reply from the server, so the text is awaited
        // for up to 5 seconds before it is asserted.
        AppHost.waitFor(() -> Bench.dialogTexts().contains(cl.getString(R.string.master_not_correct)), 5000);
        assertTrue(Bench.dialogTexts().contains(cl.getString(R.string.master_not_correct)));
        // A rejected serial must start nothing, so the activity queue is still empty.
        assertEquals(null, shadowOf(cl).peekNextStartedActivity());

        // The same string, now registered, must pass the check on the next attempt.
        AppHost.server.registerSerial(serial);
        click(cl, R.id.all_calbtr);
        ((EditText) Bench.dialog().findViewById(R.id.number)).setText(serial);
        click(Bench.dialog().findViewById(R.id.next));
        AppHost.waitFor(() -> shadowOf(cl).peekNextStartedActivity() != null, 5000);
        Intent calibrate = shadowOf(cl).getNextStartedActivity();
        assertEquals(AllCalibrateActivity.class.getName(), calibrate.getComponent().getClassName());
        // The calibration screen receives the guide's server id in "id_pattern"; -1 would mean the
        // extra was missing.
        assertEquals(b.guide("Basic 3").get("id").getAsInt(), calibrate.getIntExtra("id_pattern", -1));
        // Opening the dialog again must show the serial that was just accepted in its number
        // field.
        click(cl, R.id.all_calbtr); // the accepted serial is offered next time
        assertEquals(serial, ((EditText) Bench.dialog().findViewById(R.id.number)).getText().toString());
    }

    /** Job 6: a photo from the gallery, the card and the teeth found, each zone sampled on its tooth, saved; the guide is calibrated. */
    @Test
    public void calibrateAllZones() throws Exception {
        Bench b = new Bench().signIn();
        b.copyDefaults(3);
        AllCalibrateActivity all = calibrator(b);
        // Before any photo the button shows clbrt2; after a save it reads "Next" (assertSaved),
        // and a guide that is already calibrated reopens with "Save" (calibrationState).
        assertEquals(all.getString(R.string.clbrt2), ((Button) all.findViewById(R.id.clbrt)).getText().toString());
        List<ZoneView> zones = photo(b, all, b.photo("teeth.jpg", A1, A2, A3));
        assertEquals(3, zones.size());
        // A drag of zero still sends a down and an up event, so each zone samples the colour where
        // it was placed.
        for (ZoneView z : zones) drag(z, 0, 0); // each zone is already on its tooth
        assertSaved(all);

        JsonObject guide = b.guide("Basic 3");
        double[][] shades = {A1, A2, A3};
        for (int i = 0; i < 3; i++) {
            JsonObject z = guide.getAsJsonArray("zones").get(i).getAsJsonObject();
            // The message is the zone's JSON, so a failure shows what was stored; the tolerance of
            // 3 leaves room for the JPEG encoding of teeth.jpg.
            assertTrue(z.toString(), z.get("calibrate").getAsBoolean() && Colors.deltaE(lab(z), shades[i]) < 3);
        }
        // Each of the 26 stored card patches must match the colour Bench painted in the same cell.
        JsonArray card = guide.getAsJsonArray("colorMaster");
        assertEquals(26, card.size());
        for (int i = 0; i < 26; i++) assertTrue(Colors.deltaE(lab(card.get(i).getAsJsonObject()), Colors.lab(Colors.cardColors()[i])) < 2);
        assertTrue(guide.get("lastCalibrationPhotoPath").getAsString().endsWith("teeth.jpg"));

        ChsPatternActivity chs = b.host.start(ChsPatternActivity.class, new Intent());
        AppHost.waitFor(() -> AppHost.texts(chs).contains("Calibrated"), 5000);
        // texts() yields a list, so "Basic 3, Calibrated" in its string form means the name and
        // the status are adjacent texts in the row.
        assertTrue(AppHost.texts(chs).toString().contains("Basic 3, Calibrated"));
    }

    /** Job 7: express calibration before an analysis, on the guide chosen from those in use: camera photo, spreadsheet, saved, on to the analysis. */
    @Test
    public void expressCalibration() throws Exception {
        Bench b = new Bench().signIn();
        // Two guides are copied, so the local database must reach exactly 2 active guides before
        // the analysis type screen is used.
        b.copyDefaults(2, 3);
        AppHost.server.registerSerial(SERIAL);
        // The refresh runs in the background; the wait below is what makes its result visible to
        // the screens.
        UpdatePattternDB.query(b.app); // as the sign-in leaves the local guides
        AppHost.waitFor(() -> AppDB.getInstance().getDatabase().getDbpattern().getAllActive().size() == 2, 5000);
        OrLongTypeAnlsActivity type = b.host.start(OrLongTypeAnlsActivity.class, new Intent());
        ((EditText) type.findViewById(R.id.number)).setText(SERIAL);
        ((CheckBox) type.findViewById(R.id.expr_clbrt)).setChecked(true);
        click(type, R.id.radio2); // a quick analysis, without a patient
        click(type, R.id.next);
        // With express calibration checked, Next opens a dialog instead of going straight on.
        AppHost.waitFor(() -> Bench.dialog() != null, 5000);
        click(Bench.dialog().findViewById(R.id.logout)); // calibrate first
        // follow returns the activity that was started, here within 1 second.
        ExpressCalbrtActivity ex = (ExpressCalbrtActivity) b.host.follow(1000);
        click(Bench.dialog().findViewById(R.id.logout)); // the instructions, read
        // The screen opens on "Whitening 5"; ticking row 1 of the list switches it to "Basic 3".
        assertTrue(AppHost.texts(ex).contains("Whitening 5"));
        click(ex, R.id.clbrt_text);
        click(((RecyclerView) ex.findViewById(R.id.list)).getChildAt(1).findViewById(R.id.checkBox_name));
        assertTrue(AppHost.texts(ex).contains("Basic 3"));

        // The camera is started for a result, and the start is recorded both for the activity and
        // for the application. Consuming the application's copy keeps getNextStartedActivity at
        // the share step from returning the camera intent.
        click(Bench.dialog().findViewById(R.id.cam_photo)); // the photo chooser offers the camera only
        Intent camIntent = shadowOf(ex).getNextStartedActivityForResult().intent;
        shadowOf(b.app).getNextStartedActivity();
        CameraActivity cam = b.host.start(CameraActivity.class, camIntent);
        // Capture has to be pressed before the picture arrives, as the camera screen expects it in
        // that order (see takePhoto).
        click(cam, R.id.captured);
        Bench.shoot(cam, Files.readAllBytes(b.photo("express.jpg", A1, A2, A3).toPath()));
        click(cam, R.id.save);
        AppHost.waitFor(cam::isFinishing, 5000);
        // The camera's result is handed back by hand, with the same intent the express screen
        // started it with.
        shadowOf(ex).receiveResult(camIntent, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        ViewGroup drag = ex.findViewById(R.id.dragParent);
        AppHost.waitFor(() -> zoneViews(drag).size() == 3, 10000);
        // Lets posted layout work finish so the zones have positions before the spreadsheet is
        // made.
        shadowOf(Looper.getMainLooper()).idle();

        click(ex, R.id.button);
        // The share goes through a chooser, whose EXTRA_INTENT holds the ACTION_SEND with the .xls
        // attached.
        Intent share = shadowOf(b.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".xls"));
        // Row 0 holds the shade names by column and row 1 their L values as text. For example,
        // column 0 must read "A1" with L within 2 of 82.5.
        try (HSSFWorkbook xls = new HSSFWorkbook(new FileInputStream(new File(Environment.getExternalStorageDirectory(), "Tooth Color_.xls")))) {
            HSSFSheet sheet = xls.getSheetAt(0);
            assertEquals("A1", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("A3", sheet.getRow(0).getCell(2).getStringCellValue());
            assertEquals(A1[0], Double.parseDouble(sheet.getRow(1).getCell(0).getStringCellValue()), 2);
            assertEquals(A3[0], Double.parseDouble(sheet.getRow(1).getCell(2).getStringCellValue()), 2);
        }

        click(ex, R.id.clbrt);
        // The confirmation names the guide and its zone count.
        assertTrue(Bench.dialogTexts().contains("Basic 3-3 zones"));
        ((CheckBox) Bench.dialog().findViewById(R.id.chksave)).setChecked(true);
        click(Bench.dialog().findViewById(R.id.ok_button));
        AppHost.waitFor(() -> shadowOf(b.app).peekNextStartedActivity() != null, 5000);
        assertEquals(NewAnaliseActivity.class.getName(), shadowOf(b.app).getNextStartedActivity().getComponent().getClassName());
        // The chosen guide is carried to the analysis through the Singleton.
        assertEquals("Basic 3", Singleton.getInstance().getWhatIDO().getPatternExprs().getName());
        JsonObject saved = b.guide("Basic 3");
        assertEquals(26, saved.getAsJsonArray("colorMaster").size());
        assertTrue(Colors.deltaE(lab(saved.getAsJsonArray("zones").get(2).getAsJsonObject()), A3) < 3);
        // The guide that was not chosen keeps an empty card.
        assertEquals(0, b.guide("Whitening 5").getAsJsonArray("colorMaster").size());
    }

    /** Job 8: the camera from a guide's photo: capture, retake, capture, save; the saved picture, turned to landscape, reaches the guide. */
    @Test
    public void takePhoto() throws Exception {
        Bench b = new Bench().signIn();
        // A new guide, started without extras; its photo comes from the camera.
        NewPattern np = b.host.start(NewPattern.class, new Intent());
        click(np, R.id.add_photo);
        click(Bench.dialog().findViewById(R.id.take_foto));
        Intent camIntent = shadowOf(np).getNextStartedActivityForResult().intent;
        shadowOf(b.app).getNextStartedActivity();
        CameraActivity cam = b.host.start(CameraActivity.class, camIntent);
        click(cam, R.id.captured);
        // Pressing capture hides the button until the picture arrives.
        assertEquals(View.GONE, cam.findViewById(R.id.captured).getVisibility());
        // The first shot is portrait, 400 x 600.
        Bench.shoot(cam, Bench.jpeg(400, 600, 0xFF2060A0));
        assertEquals(View.VISIBLE, cam.findViewById(R.id.afterclick).getVisibility());
        assertEquals(View.VISIBLE, cam.findViewById(R.id.imageView38).getVisibility());
        // Retake restores the capture button and hides the preview, so the next shot replaces the
        // first.
        click(cam, R.id.repeat);
        assertEquals(View.VISIBLE, cam.findViewById(R.id.captured).getVisibility());
        assertEquals(View.GONE, cam.findViewById(R.id.imageView38).getVisibility());
        click(cam, R.id.captured);
        Bench.shoot(cam, Bench.jpeg(400, 600, 0xFFC8B48C));
        click(cam, R.id.save);
        AppHost.waitFor(cam::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(cam).getResultCode());
        shadowOf(np).receiveResult(camIntent, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());

        ((EditText) np.findViewById(R.id.name)).setText("Camera guide");
        click(np, R.id.save);
        b.host.follow(5000);
        // The guide's image is fetched with the sign-in headers, then decoded to read its size and
        // pixels.
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(b.fetch(b.guide("Camera guide").getAsJsonObject("image").get("url").getAsString(), true)));
        // The portrait picture must arrive as landscape, 600 wide and 400 high.
        assertEquals(600, sent.getWidth());
        assertEquals(400, sent.getHeight());
        // The centre pixel carries the second shot's colour, not the first, compared as packed RGB
        // numbers.
        assertEquals(0xC8B48C, sent.getRGB(300, 200) & 0xFFFFFF, 0x030303);
    }

    /** A zone takes the colour of what lies under it where it is dropped: another tooth, or the dark mouth. */
    @Test
    public void zoneColourFollowsWhereItIsDropped() throws Exception {
        Bench b = new Bench().signIn();
        b.copyDefaults(3);
        AllCalibrateActivity all = calibrator(b);
        List<ZoneView> zones = photo(b, all, b.photo("teeth.jpg", A1, A2, A3));
        // The screen distance between neighbouring zones; the painted teeth are 110 px apart in
        // the photo.
        int step = zones.get(1).getLeft() - zones.get(0).getLeft();
        // Two steps right lands A1's zone on the third tooth, so it must sample A3.
        drag(zones.get(0), 2 * step, 0); // A1's zone onto the third tooth
        // Three steps right passes the last tooth onto the 0xFF301818 background, so lightness
        // must fall below 30.
        drag(zones.get(1), 3 * step, 0); // A2's zone right of the teeth, on the dark mouth
        drag(zones.get(2), 0, 0);
        assertSaved(all);
        JsonArray saved = b.guide("Basic 3").getAsJsonArray("zones");
        assertTrue(Colors.deltaE(lab(saved.get(0).getAsJsonObject()), A3) < 3);
        assertTrue(lab(saved.get(1).getAsJsonObject())[0] < 30);
        assertTrue(Colors.deltaE(lab(saved.get(2).getAsJsonObject()), A3) < 3);
    }

    /**
     * Calibration state: a guide without zones cannot be calibrated; a calibrated guide reopens with
     * its photo and "Save"; a photo without the card asks for another, leaves the zones
     * uncalibrated and saves nothing.
     */
    @Test
    public void calibrationState() throws Exception {
        Bench b = new Bench().signIn();
        // Two copies of the same guide: row 0 is emptied of zones, row 1 is calibrated.
        b.copyDefaults(3, 3);
        AppHost.server.registerSerial(SERIAL);
        CalibrateListZoneActivity empty = zonesOf(b, 0);
        // Deletes the three zones one by one; each round waits until the count has dropped to 2,
        // 1, then 0.
        for (int i = 0; i < 3; i++) {
            // Always row 0, because the list shrinks after each delete.
            click(((RecyclerView) empty.findViewById(R.id.listzone)).getChildAt(0).findViewById(R.id.lin_menu));
            click(Bench.dialog().findViewById(R.id.delete));
            click(Bench.dialog().findViewById(R.id.close));
            int left = 2 - i;
            AppHost.waitFor(() -> ((RecyclerView) empty.findViewById(R.id.listzone)).getAdapter().getItemCount() == left, 5000);
        }
        // serial's wait ends on either a started activity or an error dialog; a guide without
        // zones must give the empty-zone text and start nothing.
        serial(empty);
        assertTrue(Bench.dialogTexts().contains(empty.getString(R.string.pat_empty_zone)));
        assertEquals(null, shadowOf(empty).peekNextStartedActivity());

        AllCalibrateActivity first = calibrator(b, 1);
        for (ZoneView z : photo(b, first, b.photo("teeth.jpg", A1, A2, A3))) drag(z, 0, 0);
        assertSaved(first);
        // The server's JSON for row 1 after the first save, kept to prove that nothing later
        // changes it.
        String calibrated = b.guides().get(1).toString();

        AllCalibrateActivity again = calibrator(b, 1); // the stored photo comes back, with its zones
        // Both wait overlays must be gone, meaning the stored photo has been read for the card and
        // for the teeth.
        AppHost.waitFor(() -> again.findViewById(R.id.wait_lin_master).getVisibility() == View.GONE
                && again.findViewById(R.id.wait_lin_teeth).getVisibility() == View.GONE, 10000);
        assertEquals(3, zoneViews(again.findViewById(R.id.dragParent)).size());
        assertEquals(again.getString(R.string.save), ((Button) again.findViewById(R.id.clbrt)).getText().toString());
        click(again, R.id.new_photo);
        click(Bench.dialog().findViewById(R.id.lin_gallery_choose));
        // The same teeth but no card, so the card search has to fail.
        Bench.pick(again, b.photo("nocard.jpg", false, A1, A2, A3));
        AppHost.waitFor(() -> Bench.dialog() instanceof DialogAnotherFoto, 10000);
        assertTrue(Bench.dialog() instanceof DialogAnotherFoto);
        Bench.dialog().dismiss();
        // Pressing the button again must repeat the request for another photo rather than save.
        click(again, R.id.clbrt);
        assertTrue(Bench.dialog() instanceof DialogAnotherFoto);
        // A condition that never holds just lets 500 ms pass, giving any request time to reach the
        // server before the comparison.
        AppHost.waitFor(() -> false, 500);
        assertEquals(calibrated, b.guides().get(1).toString());
    }

    // ---- the steps of a calibration ----

    /** The zones list of the guide in row i of the guides list (as the start leaves it). */
    static CalibrateListZoneActivity zonesOf(Bench b, int i) throws Exception {
        // Waits until the list has at least i + 1 rows, so row i exists before it is tapped.
        ChsPatternActivity chs = b.guideList(i + 1);
        click(((RecyclerView) chs.findViewById(R.id.list_patt)).getChildAt(i).findViewById(R.id.lin_ckbx));
        return (CalibrateListZoneActivity) b.host.follow(1000);
    }

    /** "Calibrate all" with the registered serial. */
    static void serial(CalibrateListZoneActivity cl) {
        click(cl, R.id.all_calbtr);
        ((EditText) Bench.dialog().findViewById(R.id.number)).setText(SERIAL);
        click(Bench.dialog().findViewById(R.id.next));
        // Waits up to 5 seconds for either outcome, so callers can assert whichever one they
        // expect.
        AppHost.waitFor(() -> shadowOf(cl).peekNextStartedActivity() != null || Bench.dialog() instanceof Dialog_Error, 5000);
    }

    /**
     * Registers SERIAL first, so the check passes for the guide in row 0.
     */
    static AllCalibrateActivity calibrator(Bench b) throws Exception {
        AppHost.server.registerSerial(SERIAL);
        return calibrator(b, 0);
    }

    /** The calibration screen of the guide in row i, reached through its zones list and the serial check. */
    static AllCalibrateActivity calibrator(Bench b, int i) throws Exception {
        CalibrateListZoneActivity cl = zonesOf(b, i);
        serial(cl);
        // The check, once passed, starts AllCalibrateActivity, which follow returns.
        return (AllCalibrateActivity) b.host.follow(1000);
    }

    /** A photo picked from the gallery; the zones placed on the teeth found. */
    static List<ZoneView> photo(Bench b, AllCalibrateActivity all, File picture) {
        click(all, R.id.new_photo);
        click(Bench.dialog().findViewById(R.id.lin_gallery_choose));
        Bench.pick(all, picture);
        ViewGroup drag = all.findViewById(R.id.dragParent);
        // Three zones appear only after the photo is decoded and its teeth are found; this is
        // awaited for up to 10 seconds.
        AppHost.waitFor(() -> zoneViews(drag).size() == 3, 10000);
        return zoneViews(drag);
    }

    /** Save, and wait for the server's answers (the button then reads "Next"). */
    static void assertSaved(AllCalibrateActivity all) {
        click(all, R.id.clbrt);
        Button button = all.findViewById(R.id.clbrt);
        // "Next" shows only once the server has answered, so the wait is the proof of the save.
        AppHost.waitFor(() -> button.getText().toString().equals(all.getString(R.string.next)), 10000);
        assertEquals(all.getString(R.string.next), button.getText().toString());
    }

    /**
     * Only direct children of the drag area are collected, in layout order, which is the zone
     * order the tests rely on.
     */
    static List<ZoneView> zoneViews(ViewGroup g) {
        List<ZoneView> out = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i) instanceof ZoneView) out.add((ZoneView) g.getChildAt(i));
        return out;
    }

    /** The device's part of moving a zone: a finger down on it, moved by (dx, dy), lifted. */
    static void drag(ZoneView zone, int dx, int dy) {
        // All three events share one down time, so the view treats them as a single gesture.
        long t = SystemClock.uptimeMillis();
        int[] at = new int[2];
        zone.getLocationOnScreen(at);
        float x = at[0] + zone.getWidth() / 2f, y = at[1] + zone.getHeight() / 2f;
        zone.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move is sent only for a non-zero offset, so drag(z, 0, 0) is a plain tap.
        if (dx != 0 || dy != 0) zone.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the frame that lays the zone out where it was moved
        zone.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the "l", "a" and "b" fields in the order Colors.deltaE takes them.
     */
    static double[] lab(JsonObject o) {
        return new double[]{o.get("l").getAsDouble(), o.get("a").getAsDouble(), o.get("b").getAsDouble()};
    }
}
