/*
 * Tests the partner screens in Robolectric: the list with its empty state, search, long-press
 * selection and deletion, and the form for adding and editing a partner. Each test builds its own
 * AppHost, signs in and opens the list from the main screen. Every save returns a new list
 * activity, which later steps must use. The two search tests share millPickedInASearch and
 * deletePickedAndCloseSearch. They differ only in whether the search text is cleared before
 * deleting, which checks that a selection follows its partner rather than its row position.
 */
package com.alvatra.toothcolor.partners;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.partners.PartnersActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;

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

/** Partners (PartnersActivity, NewPartnerActivity) from the drawer, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PartnersTest {
    private final AppHost host;

    public PartnersTest() throws Exception {
        host = new AppHost();
    }

    /** Job 2: list, add (a bad e-mail refused), search, edit, delete one and several. */
    @Test
    public void partnersAreAddedSearchedEditedAndDeleted() throws Exception {
        host.signIn("CLINIC", false);
        // first, and later last, are final copies of list, because list is reassigned and the
        // waitFor lambdas may only capture effectively final locals.
        Activity list = fromDrawer(), first = list;
        AppHost.waitFor(() -> AppHost.texts(first).contains("No partners yet"), 5000);
        assertTrue(AppHost.texts(list).contains("No partners yet"));

        // The first e-mail has no dot after the @. On save it is refused with the email and
        // not_correct strings joined by a space.
        Activity form = fill(open(list, R.id.img_add_button), "Lab", "One", "lab@one", "15112345678");
        click(form.findViewById(R.id.save));
        assertEquals(form.getString(R.string.email) + " " + form.getString(R.string.not_correct),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView29)).getText().toString());
        // A condition that never holds makes waitFor a pause, so a save that started late would
        // still be caught before the test asserts that no activity started.
        AppHost.waitFor(() -> false, 300);
        assertNull(shadowOf(host.app).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.cvmal)).setText("lab@one.de");
        list = save(form);
        // Both img_add_button and add_patt open the form, and rows keep the order in which
        // partners were added.
        list = save(fill(open(list, R.id.add_patt), "Print", "Two", "print@two.de", "15198765432"));
        list = save(fill(open(list, R.id.img_add_button), "Mill", "Three", "mill@three.de", "15155555555"));
        assertEquals(Arrays.asList("Lab One", "Print Two", "Mill Three"), names(list, 3));
        // The phn column of each row holds the e-mail.
        assertEquals(Arrays.asList("lab@one.de", "print@two.de", "mill@three.de"), AppHost.rows(list(list), 3, R.id.phn));

        click(list.findViewById(R.id.find));
        ((EditText) list.findViewById(R.id.find_edit)).setText("two");
        assertEquals(Arrays.asList("Print Two"), names(list, 1));
        click(list.findViewById(R.id.closefind));

        // The row menu's edit opens the form prefilled, and saving the changed e-mail updates only
        // row 0.
        click(row(list, 0).findViewById(R.id.menu_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.edit));
        form = host.follow(3000);
        assertEquals("lab@one.de", ((EditText) form.findViewById(R.id.cvmal)).getText().toString());
        ((EditText) form.findViewById(R.id.cvmal)).setText("lab@one.com");
        list = save(form);
        assertEquals(Arrays.asList("lab@one.com", "print@two.de", "mill@three.de"), AppHost.rows(list(list), 3, R.id.phn));

        // A single delete goes through the row menu and a confirm on the dialog's close button,
        // leaving the first and third partners.
        click(row(list, 1).findViewById(R.id.menu_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        assertEquals(Arrays.asList("Lab One", "Mill Three"), names(list, 2));

        // A long press picks row 0 and starts selection. The names call waits for both rows before
        // row 1 is tapped to add it, after which the header reads selected 2.
        row(list, 0).performLongClick();
        names(list, 2);
        click(row(list, 1));
        assertEquals(list.getString(R.string.selected) + " 2", ((TextView) list.findViewById(R.id.textView31)).getText().toString());
        // After the confirm, trash deletes every picked partner, and the empty state returns.
        click(list.findViewById(R.id.trash));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        Activity last = list;
        AppHost.waitFor(() -> AppHost.texts(last).contains("No partners yet"), 5000);
        assertTrue(AppHost.texts(last).contains("No partners yet"));
    }

    /** Selecting among the rows a search found deletes those rows, not others. */
    @Test
    public void partnersSelectedInASearchAreTheOnesDeleted() throws Exception {
        Activity list = millPickedInASearch();
        // One row is awaited before deleting, so the filter is still in effect when trash is
        // pressed.
        names(list, 1);
        assertEquals(Arrays.asList("Lab One"), deletePickedAndCloseSearch(list));
    }

    /** A selection made in a search stays on its partner when the search text is cleared. */
    @Test
    public void selectionOutlivesAClearedSearch() throws Exception {
        Activity list = millPickedInASearch();
        ((EditText) list.findViewById(R.id.find_edit)).setText("");
        // With the text cleared, both partners are listed and Lab One is back at row 0, yet
        // deleting still removes only Mill Three.
        names(list, 2);
        assertEquals(Arrays.asList("Lab One"), deletePickedAndCloseSearch(list));
    }

    /** Two partners added, "mill" searched and its one row picked by a long press. */
    private Activity millPickedInASearch() throws Exception {
        host.signIn("PERSONAL", false);
        Activity list = fromDrawer();
        list = save(fill(open(list, R.id.img_add_button), "Lab", "One", "lab@one.de", "15112345678"));
        list = save(fill(open(list, R.id.img_add_button), "Mill", "Three", "mill@three.de", "15155555555"));
        click(list.findViewById(R.id.find));
        ((EditText) list.findViewById(R.id.find_edit)).setText("mill");
        names(list, 1);
        // Row 0 of the filtered list is Mill Three, and the long press picks it.
        row(list, 0).performLongClick();
        return list;
    }

    /** Deletes the picked rows, closes the search and gives the names left. */
    private static List<String> deletePickedAndCloseSearch(Activity list) {
        click(list.findViewById(R.id.trash));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        click(list.findViewById(R.id.closefind));
        // After the search closes, the one name left must be the partner that was not picked.
        return names(list, 1);
    }

    private Activity fromDrawer() throws Exception {
        Activity home = host.start(TypeAnaliseActivity.class, null);
        home.findViewById(R.id.partners).performClick();
        return host.follow(3000);
    }

    private Activity open(Activity a, int id) throws Exception {
        click(a.findViewById(id));
        return host.follow(3000);
    }

    private static Activity fill(Activity form, String first, String last, String email, String phone) {
        ((EditText) form.findViewById(R.id.first_name)).setText(first);
        ((EditText) form.findViewById(R.id.last_name)).setText(last);
        ((EditText) form.findViewById(R.id.cvmal)).setText(email);
        ((EditText) form.findViewById(R.id.tel)).setText(phone);
        return form;
    }

    /**
     * Each save must return to PartnersActivity, and callers keep working on the activity returned
     * here.
     */
    private Activity save(Activity form) throws Exception {
        click(form.findViewById(R.id.save));
        Activity list = host.follow(3000);
        assertTrue(list instanceof PartnersActivity);
        return list;
    }

    private static RecyclerView list(Activity a) {
        // Rows are read as laid-out children of pac_list, so row() gives null for an index not yet
        // shown.
        return a.findViewById(R.id.pac_list);
    }

    private static View row(Activity a, int i) {
        return list(a).getChildAt(i);
    }

    private static List<String> names(Activity a, int n) {
        return AppHost.rows(list(a), n, R.id.name);
    }
}
