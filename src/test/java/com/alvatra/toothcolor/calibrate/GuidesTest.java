/*
 * Robolectric tests that drive the shade-guide screens through real taps and check two things:
 * what the user sees (rows, toasts, dialogs, started intents) and the guide records that Bench
 * reads back as JSON. Each test gets a signed-in Bench and may copy default guides into the
 * account. It then opens ChsPatternActivity and follows each screen the app starts through
 * b.host.follow. Saves and list loads finish asynchronously, so checks are wrapped in
 * AppHost.waitFor polls with timeouts. The static helpers at the end read guide fields or fake a
 * drag gesture, and they can be called inside those polling lambdas.
 */
package com.alvatra.toothcolor.calibrate;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.calibrate.CalibrateListZoneActivity;
import com.alvatra.toothcolor.activity.choose_pattern.AddPattActivity;
import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.choose_pattern.DialogFirstCalibrate;
import com.alvatra.toothcolor.activity.choose_pattern.NewPattern;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.alvatra.toothcolor.AppHost.click;
import static com.alvatra.toothcolor.calibrate.Bench.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4 of the shade guides: choose and manage them, add defaults, create and edit one, its zones. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

    /** Job 1: the guides list of a first use, the first-calibration offer, in-use switches, calibrate, delete, next. */
    @Test
    public void chooseAndManageGuides() throws Exception {
        Bench b = new Bench().signIn();
        // Copies default guides 1, 2 and 3 into the account; the rows below expect them as
        // Classical 15, Whitening 5 and Basic 3, in that order.
        b.copyDefaults(1, 2, 3);
        Singleton.getInstance().setBaccek(0); // as StackStartIntent.whoIsStart leaves it on a first use
        ChsPatternActivity chs = b.host.start(ChsPatternActivity.class, new Intent());
        RecyclerView list = chs.findViewById(R.id.list_patt);
        // The list fills asynchronously, so this polls for up to 5000 ms until all three rows are
        // laid out; reading rows earlier would find none.
        AppHost.waitFor(() -> list.getChildCount() == 3, 5000);
        assertEquals(3, AppDB.getInstance().getDatabase().getDbpattern().getAll().size()); // kept on the device
        String texts = AppHost.texts(chs).toString();
        // texts gathers every text on screen into one string, so a single contains check covers
        // each row's name, calibration state and the whitening tag.
        assertTrue(texts, texts.contains("Classical 15, Not calibrated") && texts.contains("Whitening 5, Not calibrated, Whitening")
                && texts.contains("Basic 3, Not calibrated"));

        // The first use offers calibration of an in-use guide with uncalibrated zones, once.
        assertTrue(Bench.dialog() instanceof DialogFirstCalibrate);
        ((CheckBox) Bench.dialog().findViewById(R.id.nexttime)).setChecked(true);
        // Closing with "nexttime" ticked must set both flags below; the first keeps the
        // first-calibration offer from showing again.
        click(Bench.dialog().findViewById(R.id.logout));
        assertTrue(Settings.openSettingBoolean(chs, "is_dialog_clbrt") && Settings.openSettingBoolean(chs, "is_chose_first_pattern"));

        // Two are in use: a third is refused and stays off.
        click(row(list, 2).findViewById(R.id.switch2));
        // Classical 15 and Whitening 5 are already in use, so switching on the third hits the
        // limit of two and only a toast appears.
        assertEquals(chs.getString(R.string.max2), ShadowToast.getTextOfLatestToast());
        // A condition that is never true just lets 300 ms pass, so any late write would have
        // landed before the record is checked as still off.
        AppHost.waitFor(() -> false, 300);
        assertFalse(b.guide("Basic 3").get("active").getAsBoolean());
        // One is switched off; the last one in use cannot be.
        click(row(list, 0).findViewById(R.id.switch2));
        // Switching a guide off is saved asynchronously; this polls the record until Classical 15
        // reads inactive.
        AppHost.waitFor(() -> !active(b, "Classical 15"), 3000);
        assertFalse(active(b, "Classical 15"));
        click(row(list, 1).findViewById(R.id.switch2));
        // Whitening 5 is now the only guide in use, so switching it off is refused with the
        // ch_min_item dialog instead of a save.
        assertTrue(Bench.dialogTexts().contains(chs.getString(R.string.ch_min_item)));
        AppHost.waitFor(() -> false, 300);
        assertTrue(active(b, "Whitening 5"));

        // A guide not in use cannot be calibrated; one in use opens its zones.
        click(row(list, 0).findViewById(R.id.lin_ckbx));
        // Row 0 is Classical 15, which is out of use since the step above, so tapping it gives a
        // message and starts no screen.
        assertTrue(Bench.dialogTexts().contains("Please On current shade guide!"));
        click(row(list, 1).findViewById(R.id.lin_ckbx));
        // getNextStartedActivity removes the intent it returns; id_pattern falls back to -1 when
        // missing, which cannot equal a stored id, so a missing extra fails the check.
        Intent zones = shadowOf(chs).getNextStartedActivity();
        assertEquals(CalibrateListZoneActivity.class.getName(), zones.getComponent().getClassName());
        assertEquals(b.guide("Whitening 5").get("id").getAsInt(), zones.getIntExtra("id_pattern", -1));

        // Delete from the row's menu, confirmed.
        click(row(list, 2).findViewById(R.id.img_menu));
        click(Bench.dialog().findViewById(R.id.delete));
        // The confirm dialog names the guide, "<del_pattern>: Basic 3?", so this also proves the
        // menu acted on row 2.
        assertTrue(Bench.dialogTexts().contains(chs.getString(R.string.del_pattern) + ": Basic 3?"));
        // Here the dialog's close button confirms the delete; the list then shrinks to two rows
        // and the guide is gone from the account.
        click(Bench.dialog().findViewById(R.id.close));
        AppHost.waitFor(() -> list.getChildCount() == 2, 5000);
        assertEquals(null, b.guide("Basic 3"));

        click(chs, R.id.next);
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume the
        // intent that the next line reads.
        AppHost.waitFor(() -> shadowOf(chs).peekNextStartedActivity() != null, 5000);
        assertEquals(TypeAnaliseActivity.class.getName(), shadowOf(chs).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 2: with no guide yet, the list opens the defaults; two are ticked and copied, in use and uncalibrated. */
    @Test
    public void addGuidesFromDefaults() throws Exception {
        Bench b = new Bench().signIn();
        // No defaults are copied here, so the account has no guide and the list hands over to
        // AddPattActivity by itself.
        Singleton.getInstance().setBaccek(0);
        b.host.start(ChsPatternActivity.class, new Intent());
        // follow waits up to 5000 ms for the next started screen and brings it up; the is_auto
        // extra marks it as opened automatically.
        AddPattActivity add = (AddPattActivity) b.host.follow(5000);
        assertTrue(add.getIntent().getBooleanExtra("is_auto", false));
        RecyclerView list = add.findViewById(R.id.list_patt);
        AppHost.waitFor(() -> list.getChildCount() == 3, 5000);
        // With no guide chosen, the back row is hidden, Back starts nothing and the add button
        // stays gone until a default is ticked.
        assertEquals(View.INVISIBLE, add.findViewById(R.id.backlin).getVisibility());
        add.onBackPressed(); // nothing chosen yet: back leads nowhere
        assertEquals(null, shadowOf(add).getNextStartedActivity());
        assertEquals(View.GONE, add.findViewById(R.id.addsh_scale).getVisibility());
        click(row(list, 0).findViewById(R.id.checkBox));
        click(row(list, 2).findViewById(R.id.checkBox));
        list.getAdapter().notifyItemChanged(0); // row 0 gets a fresh holder, as after scrolling out and back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tick must survive a rebind, so the checked state has to come from the adapter's data
        // and not only from the old view.
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox)).isChecked());
        // Ticking made the add button usable; tapping it copies the two ticked defaults and
        // returns to the guide list.
        click(add, R.id.addsh_scale);
        AppHost.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null, 5000);
        assertEquals(ChsPatternActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        JsonArray guides = b.guides();
        assertEquals(2, guides.size());
        JsonObject classical = b.guide("Classical 15"), basic = b.guide("Basic 3");
        // The copy keeps a link to its default (id 1 is Classical 15) and all 15 of its zones.
        assertEquals(1, classical.get("defaultShadeGuideId").getAsInt());
        assertEquals(15, classical.getAsJsonArray("zones").size());
        assertTrue(classical.get("active").getAsBoolean() && basic.get("active").getAsBoolean());
        // Zone index 1 of Basic 3 is A2, which is copied with calibrate false: copies start
        // uncalibrated.
        JsonObject a2 = basic.getAsJsonArray("zones").get(1).getAsJsonObject();
        assertEquals("A2", a2.get("name").getAsString());
        assertFalse(a2.get("calibrate").getAsBoolean());
    }

    /** Job 3: a new guide with a picture from the gallery (a wrong kind of file refused, then a JPEG turned once), then renamed. */
    @Test
    public void createAndEditGuide() throws Exception {
        Bench b = new Bench().signIn();
        b.copyDefaults(3);
        // Opens the guide list and waits for the one copied guide's row.
        ChsPatternActivity chs = b.guideList(1);
        click(chs, R.id.addsh_scale);
        click(Bench.dialog().findViewById(R.id.edit)); // "create new", offered to a clinic
        NewPattern np = (NewPattern) b.host.follow(1000);
        // Saving with the name still empty is refused with the empty_name toast, and nothing is
        // created.
        click(np, R.id.save);
        assertEquals(np.getString(R.string.empty_name), ShadowToast.getTextOfLatestToast());
        ((EditText) np.findViewById(R.id.name)).setText("Lab guide");
        ((EditText) np.findViewById(R.id.size_zone)).setText("4");

        click(np, R.id.add_photo);
        click(Bench.dialog().findViewById(R.id.lin_gallery_choose));
        // Picks a GIF from the gallery; Save then refuses it with the format dialog, and no guide
        // named "Lab guide" exists afterwards.
        Bench.pick(np, b.photo("scan.gif", false));
        click(np, R.id.save);
        assertTrue(Bench.dialogTexts().contains("Image incorrect format"));
        assertEquals(null, b.guide("Lab guide"));

        click(np, R.id.add_photo);
        click(Bench.dialog().findViewById(R.id.lin_gallery_choose));
        File jpeg = b.photo("guide.jpg", false);
        Bench.pick(np, jpeg);
        // One tap on rte_2 records a quarter turn: the saved guide has angle 90.
        click(np, R.id.rte_2);
        click(np, R.id.save);
        ChsPatternActivity back = (ChsPatternActivity) b.host.follow(5000);
        JsonObject made = b.guide("Lab guide");
        assertEquals(90, made.get("angle").getAsInt());
        // size_zone was set to 4, so the new guide is created with four zones.
        assertEquals(4, made.getAsJsonArray("zones").size());
        String url = made.getAsJsonObject("image").get("url").getAsString();
        // The bytes fetched back equal the picked file, so the turn is kept only as the angle
        // field and the image itself is uploaded unchanged.
        assertArrayEquals(Files.readAllBytes(jpeg.toPath()), b.fetch(url, true));
        // The same URL gets status 401 from status(url), while fetch(url, true) above returns the
        // bytes.
        assertEquals(401, b.status(url));

        RecyclerView list = back.findViewById(R.id.list_patt);
        AppHost.waitFor(() -> list.getChildCount() == 2, 5000);
        click(row(list, 1).findViewById(R.id.img_menu));
        click(Bench.dialog().findViewById(R.id.edit));
        NewPattern edit = (NewPattern) b.host.follow(1000);
        assertEquals("Lab guide", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        // When editing, the zone-count row is hidden, so an existing guide's number of zones
        // cannot be changed here.
        assertEquals(View.GONE, edit.findViewById(R.id.lin_count).getVisibility());
        ((EditText) edit.findViewById(R.id.name)).setText("Lab guide 2");
        click(edit, R.id.save);
        b.host.follow(5000);
        JsonObject renamed = b.guide("Lab guide 2");
        // The edit updates the same record: the id and the image URL are both unchanged after the
        // rename.
        assertEquals(made.get("id"), renamed.get("id"));
        assertEquals(url, renamed.getAsJsonObject("image").get("url").getAsString());
    }

    /** Job 4: a guide's zones: add (an empty name or L refused), edit with whitening, delete, reorder by dragging. */
    @Test
    public void manageZones() throws Exception {
        Bench b = new Bench().signIn();
        b.copyDefaults(3);
        ChsPatternActivity chs = b.guideList(1);
        // Basic 3 is the only guide and is in use, so tapping its row opens its zone list.
        click(row(chs.findViewById(R.id.list_patt), 0).findViewById(R.id.lin_ckbx));
        CalibrateListZoneActivity cl = (CalibrateListZoneActivity) b.host.follow(1000);
        RecyclerView list = cl.findViewById(R.id.listzone);
        assertEquals(3, list.getChildCount());

        click(cl, R.id.addzone);
        Dialog zd = Bench.dialog();
        click(zd.findViewById(R.id.save));
        // An empty zone name is refused first, before any LAB value is checked.
        assertEquals(cl.getString(R.string.empty_name_zone), ShadowToast.getTextOfLatestToast());
        ((EditText) zd.findViewById(R.id.zonename)).setText("B1");
        click(zd.findViewById(R.id.save));
        // With a name but the L, a and b fields left blank, Save is refused with the LAB toast.
        assertEquals("LAB " + cl.getString(R.string.not_correct), ShadowToast.getTextOfLatestToast());
        ((EditText) zd.findViewById(R.id.edit_l)).setText("-");
        ((EditText) zd.findViewById(R.id.edit_a)).setText("0");
        ((EditText) zd.findViewById(R.id.edit_b)).setText("0");
        // Clears the toast from the previous refusal, so the check below only passes if "-" for L
        // raises a new one.
        ShadowToast.reset();
        click(zd.findViewById(R.id.save));
        assertEquals("LAB " + cl.getString(R.string.not_correct), ShadowToast.getTextOfLatestToast());
        ((EditText) zd.findViewById(R.id.edit_l)).setText("81.5");
        ((EditText) zd.findViewById(R.id.edit_a)).setText("-0.5");
        ((EditText) zd.findViewById(R.id.edit_b)).setText("6");
        // A valid L, a and b (81.5, -0.5, 6) is saved, and B1 is added after A3 at the end of the
        // list.
        click(zd.findViewById(R.id.save));
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 4, 5000);
        assertEquals("[A1, A2, A3, B1]", zoneNames(b, "Basic 3").toString());

        click(row(list, 1).findViewById(R.id.lin_menu));
        click(Bench.dialog().findViewById(R.id.edit));
        zd = Bench.dialog();
        assertEquals("A2", ((EditText) zd.findViewById(R.id.zonename)).getText().toString());
        ((EditText) zd.findViewById(R.id.edit_l)).setText("70.5");
        // Ticking chooser_wh marks A2 as whitening; the poll below waits for that flag before
        // checking the new L of 70.5.
        click(zd.findViewById(R.id.chooser_wh));
        click(zd.findViewById(R.id.save));
        AppHost.waitFor(() -> zone(b, "A2").get("whitening").getAsBoolean(), 5000);
        assertEquals(70.5, zone(b, "A2").get("l").getAsDouble(), 1e-9);

        click(row(list, 0).findViewById(R.id.lin_menu));
        click(Bench.dialog().findViewById(R.id.delete));
        // Confirming deletes A1, and the remaining zones keep their order.
        click(Bench.dialog().findViewById(R.id.close));
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000);
        assertEquals("[A2, A3, B1]", zoneNames(b, "Basic 3").toString());

        // Dragging row 0 (A2) past the middle of row 1 swaps them; the new order is saved and read
        // back as A3, A2, B1.
        drag(list, 0, 1);
        AppHost.waitFor(() -> zoneNames(b, "Basic 3").get(0).equals("A3"), 5000);
        assertEquals("[A3, A2, B1]", zoneNames(b, "Basic 3").toString());
    }

    /**
     * In use: a guide made while two are in use comes out of use and cannot be switched on; with
     * the guides in use deleted, Next is refused until one is switched on; renamed then, it stays on.
     */
    @Test
    public void inUseLimits() throws Exception {
        Bench b = new Bench().signIn();
        // Copies two defaults, which both come into use, so the guide made next starts while the
        // limit of two is already reached.
        b.copyDefaults(3, 2);
        ChsPatternActivity chs = b.guideList(2);
        click(chs, R.id.addsh_scale);
        click(Bench.dialog().findViewById(R.id.edit));
        NewPattern np = (NewPattern) b.host.follow(1000);
        ((EditText) np.findViewById(R.id.name)).setText("Third");
        // Only a name is filled in; the new guide "Third" is saved and created out of use.
        click(np, R.id.save);
        ChsPatternActivity list = (ChsPatternActivity) b.host.follow(5000);
        RecyclerView rows = list.findViewById(R.id.list_patt);
        AppHost.waitFor(() -> rows.getChildCount() == 3, 5000);
        Switch third = row(rows, 2).findViewById(R.id.switch2);
        assertFalse(third.isChecked());
        click(third);
        // The switch stays unchecked right after the tap, and the max2 toast explains why.
        assertFalse(third.isChecked());
        assertEquals(list.getString(R.string.max2), ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 2; i++) {
            click(row(rows, 0).findViewById(R.id.img_menu));
            click(Bench.dialog().findViewById(R.id.delete));
            click(Bench.dialog().findViewById(R.id.close));
            // The lambda cannot capture the changing i, so a fresh final local is used: with i = 0
            // it waits for 2 rows, with i = 1 for 1.
            int left = 2 - i;
            AppHost.waitFor(() -> rows.getChildCount() == left, 5000);
        }
        click(list, R.id.next);
        // With every guide in use deleted, Next is refused with the ch_sc_main_text dialog, and
        // Third is still off.
        assertTrue(Bench.dialogTexts().contains(list.getString(R.string.ch_sc_main_text)));
        assertFalse(active(b, "Third"));
        // No guide is in use any more, so switching Third on is now allowed.
        click(row(rows, 0).findViewById(R.id.switch2));
        AppHost.waitFor(() -> active(b, "Third"), 5000);

        // Renamed in the same visit, it stays in use.
        int id = b.guide("Third").get("id").getAsInt();
        // Waits until the device's own database also shows Third in use, so the rename below
        // starts from a stored row that is already on.
        AppHost.waitFor(() -> AppDB.getInstance().getDatabase().getDbpattern().getById(id).isIs_use(), 2000);
        click(row(rows, 0).findViewById(R.id.img_menu));
        click(Bench.dialog().findViewById(R.id.edit));
        NewPattern edit = (NewPattern) b.host.follow(1000);
        ((EditText) edit.findViewById(R.id.name)).setText("Third 2");
        click(edit, R.id.save);
        ChsPatternActivity again = (ChsPatternActivity) b.host.follow(5000);
        // After the rename the guide is still active, so the edit kept its in-use flag.
        assertTrue(active(b, "Third 2"));
        RecyclerView againRows = again.findViewById(R.id.list_patt);
        AppHost.waitFor(() -> againRows.getChildCount() == 1, 5000);

        click(again, R.id.next);
        AppHost.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null, 5000);
        // With one guide in use, Next now leads on to TypeAnaliseActivity.
        assertEquals(TypeAnaliseActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The device's part of a drag: a finger down on a row, held (long press), moved onto another row, lifted. */
    static void drag(RecyclerView list, int from, int to) {
        // getChildAt counts the attached rows, so from and to must be rows currently on screen.
        View row = list.getChildAt(from);
        // The finger goes down 20 px inside the row's left edge, halfway down the row.
        float x = row.getLeft() + 20, y = row.getTop() + row.getHeight() / 2f;
        // dy runs from centre to centre, plus 5 px in the direction of travel so the target's
        // midpoint is crossed: rows 100 px tall at tops 0 and 100 give y = 50 and dy = 150 - 50 +
        // 5 = 105.
        float dy = list.getChildAt(to).getTop() + list.getChildAt(to).getHeight() / 2f - y + (to < from ? -5 : 5);
        // All events share the down time t, so the list sees them as one gesture.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Fires the long press at once instead of waiting out the hold time; the drag starts from
        // it.
        row.performLongClick();
        // Twenty moves, each 20 ms later and dy/20 further down, with the looper idled after each
        // so the list can handle every step; at k = 20 the finger is at y + dy.
        for (int k = 1; k <= 20; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * k, MotionEvent.ACTION_MOVE, x, y + dy * k / 20, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y + dy, 0));
        // The 500 ms idle after the lift lets the drop finish and the new order be handed on
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Gives the zone names in the order the stored guide lists them; a missing guide makes b.guide
     * return null, which then throws a NullPointerException here.
     */
    static List<String> zoneNames(Bench b, String guide) {
        List<String> names = new ArrayList<>();
        try {
            for (JsonElement z : b.guide(guide).getAsJsonArray("zones")) names.add(z.getAsJsonObject().get("name").getAsString());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return names;
    }

    /**
     * Searches only the zones of Basic 3, and returns null when no zone has the given name.
     */
    static JsonObject zone(Bench b, String name) {
        try {
            for (JsonElement z : b.guide("Basic 3").getAsJsonArray("zones")) if (z.getAsJsonObject().get("name").getAsString().equals(name)) return z.getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    /**
     * The index counts attached child views, which matches the adapter position only while the
     * list is unscrolled.
     */
    static View row(RecyclerView list, int i) {
        return list.getChildAt(i);
    }

    /**
     * Reads the stored guide's active flag; like the helpers above, it rethrows unchecked so it
     * works inside waitFor.
     */
    static boolean active(Bench b, String name) {
        try {
            return b.guide(name).get("active").getAsBoolean();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
