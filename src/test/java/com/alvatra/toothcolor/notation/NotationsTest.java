/*
 * Exercises the dental notation screens in Robolectric: a list with two built-in notations, a
 * 32-field form for custom ones, a row menu for editing and deleting, and a next button that
 * stores the choice. Every test gets its own AppHost from the constructor, signs in and reaches
 * the list from the main screen. Choices are checked in the local database's profile row, which
 * the app rewrites after reading the user info, so chosen() polls that row. The list helpers read
 * laid-out child views, so names() waits for rows before row() needs them.
 */
package com.alvatra.toothcolor.notation;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.den_not_use.Chs_ToothStl_Activity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.db.bd_class.myinfo.DentalNotation;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.alvatra.toothcolor.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dental notations (Chs_ToothStl_Activity, Add_Notation_Activity) from the drawer, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotationsTest {
    /** The 32 tooth fields, upper jaw then lower jaw, each named by its FDI number. */
    private static final int[] TEETH = {R.id.teeth18, R.id.teeth17, R.id.teeth16, R.id.teeth15, R.id.teeth14, R.id.teeth13, R.id.teeth12, R.id.teeth11,
            R.id.teeth21, R.id.teeth22, R.id.teeth23, R.id.teeth24, R.id.teeth25, R.id.teeth26, R.id.teeth27, R.id.teeth28,
            R.id.teeth48, R.id.teeth47, R.id.teeth46, R.id.teeth45, R.id.teeth44, R.id.teeth43, R.id.teeth42, R.id.teeth41,
            R.id.teeth31, R.id.teeth32, R.id.teeth33, R.id.teeth34, R.id.teeth35, R.id.teeth36, R.id.teeth37, R.id.teeth38};
    private final AppHost host;

    /**
     * JUnit builds a new instance for each test method, so each test runs on a fresh AppHost with
     * storage read and write already granted.
     */
    public NotationsTest() throws Exception {
        host = new AppHost();
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Job 3: choose a default, create and edit a custom one, delete it (refused while in use). */
    @Test
    public void notationsAreChosenCreatedEditedAndDeleted() throws Exception {
        host.signIn("CLINIC", false);
        Activity list = fromDrawer();
        // The two built-in notations come first, in this order.
        assertEquals(Arrays.asList("FDI", "Universal"), names(list, 2));
        // Tapping a row's img chooses that notation. For a built-in notation, the profile then
        // reports a default id equal to its own id.
        click(row(list, 1).findViewById(R.id.img));
        DentalNotation chosen = chosen("Universal");
        assertEquals(chosen.getId(), chosen.getDefaultDentalNotationId());
        assertEquals(Arrays.asList("32", "31"), chosen.getMdiBOTTOMNUM().subList(0, 2));

        Activity form = open(list, R.id.add_new);
        ((EditText) form.findViewById(R.id.name)).setText("Mine");
        // Field i gets 101 + i: teeth18, at index 0, gets 101, and teeth48, at index 16, gets 117,
        // as the edit form shows again below.
        for (int i = 0; i < TEETH.length; i++) ((EditText) form.findViewById(TEETH[i])).setText("" + (101 + i));
        list = save(form);
        assertEquals(Arrays.asList("FDI", "Universal", "Mine"), names(list, 3));

        click(row(list, 2).findViewById(R.id.img_menu));
        // The row menu is a dialog, and its edit entry opens the same form filled from the saved
        // notation.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.edit));
        form = host.follow(3000);
        assertEquals("Mine", ((EditText) form.findViewById(R.id.name)).getText().toString());
        assertEquals("101", ((EditText) form.findViewById(R.id.teeth18)).getText().toString());
        assertEquals("117", ((EditText) form.findViewById(R.id.teeth48)).getText().toString());
        ((EditText) form.findViewById(R.id.name)).setText("Mine 2");
        ((EditText) form.findViewById(R.id.teeth48)).setText("48");
        list = save(form);
        assertEquals(Arrays.asList("FDI", "Universal", "Mine 2"), names(list, 3));
        click(row(list, 2).findViewById(R.id.img));
        chosen = chosen("Mine 2");
        // A custom notation has no default id, and its lower jaw list now begins with teeth48's
        // edited value.
        assertNull(chosen.getDefaultDentalNotationId());
        assertEquals("48", chosen.getMdiBOTTOMNUM().get(0));

        click(row(list, 2).findViewById(R.id.img_menu));
        // Deleting needs a confirm on the dialog's close button. While Mine 2 is the chosen
        // notation, the app refuses and shows dontdelnot instead.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        assertEquals(list.getString(R.string.dontdelnot), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView29)).getText().toString());
        // Choosing FDI first frees Mine 2, so the second delete goes through. FDI's id is read now
        // for the check at the end.
        click(row(list, 0).findViewById(R.id.img));
        int fdi = Integer.parseInt(chosen("FDI").getId());
        click(row(list, 2).findViewById(R.id.img_menu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        assertEquals(Arrays.asList("FDI", "Universal"), names(list, 2));

        // next stores the chosen notation's id under tooth_numeric and moves on to
        // ChsPatternActivity.
        click(list.findViewById(R.id.next));
        assertEquals(ChsPatternActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(fdi, Settings.openSettingInt(list, "tooth_numeric", -1));
    }

    /** A custom notation needs a name and all 32 tooth numbers; defaults have no menu. */
    @Test
    public void aNotationWithoutNameOrWithAnEmptyToothIsRefused() throws Exception {
        host.signIn("PERSONAL", false);
        Activity list = fromDrawer();
        // The result is unused; the call only waits for two rows, since row(list, 0) would
        // otherwise be null.
        names(list, 2);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.img_menu).getVisibility());
        Activity form = open(list, R.id.add_new);
        // The loop starts at 1, so teeth18 stays empty while the other 31 fields are filled.
        for (int i = 1; i < TEETH.length; i++) ((EditText) form.findViewById(TEETH[i])).setText("" + i);
        click(form.findViewById(R.id.save));
        // With no name, the form reports empty_denatl first; once a name is given, the empty tooth
        // brings fill_all_field.
        assertEquals(form.getString(R.string.empty_denatl), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView29)).getText().toString());
        ((EditText) form.findViewById(R.id.name)).setText("Mine");
        click(form.findViewById(R.id.save));
        assertEquals(form.getString(R.string.fill_all_field), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView29)).getText().toString());
        // A condition that never holds turns waitFor into a pause, which gives a late save time to
        // start an activity before the test asserts that none did.
        AppHost.waitFor(() -> false, 300);
        assertNull(shadowOf(host.app).getNextStartedActivity());
        // Opening the list anew confirms that nothing was stored.
        assertEquals(Arrays.asList("FDI", "Universal"), names(fromDrawer(), 2));
    }

    private Activity fromDrawer() throws Exception {
        Activity home = host.start(TypeAnaliseActivity.class, null);
        home.findViewById(R.id.den_not).performClick();
        return host.follow(3000);
    }

    private Activity open(Activity a, int id) throws Exception {
        click(a.findViewById(id));
        return host.follow(3000);
    }

    /**
     * Each save must land back on the notation list, and callers continue on the activity returned
     * here.
     */
    private Activity save(Activity form) throws Exception {
        click(form.findViewById(R.id.save));
        Activity list = host.follow(10000);
        assertTrue(list instanceof Chs_ToothStl_Activity);
        return list;
    }

    /** The account's notation once GET /user/info (read again after the choice) names it. */
    private static DentalNotation chosen(String name) {
        // A one-slot array carries the read out of the lambda, which cannot assign a local
        // variable. If the wait runs out, the last read is returned, possibly null or another
        // notation, so the caller's assertions fail.
        DentalNotation[] chosen = new DentalNotation[1];
        AppHost.waitFor(() -> {
            // one read: the profile row is replaced on network threads meanwhile
            List<MyCurrentInfos> rows = AppDB.getInstance().getDatabase().myInfoDAO().getAll();
            chosen[0] = rows.isEmpty() ? null : rows.get(0).getDentalNotation();
            return chosen[0] != null && name.equals(chosen[0].getName());
        }, 5000);
        return chosen[0];
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.list_nottn);
    }

    private static View row(Activity a, int i) {
        // getChildAt counts laid-out children rather than adapter positions, and gives null for an
        // index beyond them.
        return list(a).getChildAt(i);
    }

    private static List<String> names(Activity a, int n) {
        return AppHost.rows(list(a), n, R.id.name);
    }
}
