/*
 * Robolectric tests that drive the patient screens: they sign in, open the patient list from the
 * home screen, then add, search, open, edit and delete patients, and check that invalid form input
 * is refused. Each click that starts a screen is followed by host.follow, which returns the
 * activity the app moved to, so the helpers hand back the current screen and the test keeps
 * passing the latest list along.
 */
package com.alvatra.toothcolor.patient;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.patien_list_res.PatientListResultActivity;
import com.alvatra.toothcolor.activity.patient.NewPatientActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.alvatra.toothcolor.AppHost.click;
import static org.robolectric.Shadows.shadowOf;

/** Patients (MainPatientActivity, NewPatientActivity) from the drawer, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {
    private final AppHost host;

    public PatientsTest() throws Exception {
        // JUnit 4 builds a new instance for each test method, so each test gets its own AppHost.
        host = new AppHost();
    }

    /** Job 1: list, add (with the birth date picker), search, open, edit, delete one and several. */
    @Test
    public void patientsAreAddedSearchedOpenedEditedAndDeleted() throws Exception {
        host.signIn("CLINIC", false);
        // first is a separate variable because the lambda needs an effectively final value, and
        // list is reassigned further down.
        Activity list = fromDrawer(), first = list;
        AppHost.waitFor(() -> AppHost.texts(first).contains("No patients yet"), 5000);
        assertTrue(AppHost.texts(list).contains("No patients yet"));

        Activity form = open(list, R.id.img_add_button);
        fill(form, "Ann", "Lee", "15112345678");
        // A single ACTION_DOWN on the birth field is enough to open the date picker. For a patient
        // with no birth date, the picker starts at 1980.
        form.findViewById(R.id.birth).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(1980, picker.getDatePicker().getYear());
        // DatePickerDialog months are zero-based, so month 2 is March. The field then shows
        // "1990-3-7", without zero padding.
        picker.updateDate(1990, 2, 7);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1990-3-7", text(form, R.id.birth));
        list = save(form);
        list = save(fill(open(list, R.id.img_add_button), "Bob", "Stone", "15198765432"));
        list = save(fill(open(list, R.id.img_add_button), "Cid", "Moss", "15155555555"));
        // The rows are expected in the order the patients were added.
        assertEquals(Arrays.asList("Ann Lee", "Bob Stone", "Cid Moss"), names(list, 3));
        assertEquals("1990-3-7", text(row(list, 0), R.id.text_date));

        click(list.findViewById(R.id.find));
        ((EditText) list.findViewById(R.id.find_edit)).setText("1990");
        assertEquals(Arrays.asList("Ann Lee"), names(list, 1));
        ((EditText) list.findViewById(R.id.find_edit)).setText("sto");
        assertEquals(Arrays.asList("Bob Stone"), names(list, 1));
        click(list.findViewById(R.id.closefind));
        assertEquals(3, names(list, 3).size());

        click(row(list, 1));
        // getNextStartedActivity removes the started intent from the shadow's queue, so later
        // checks see only activities started after this one.
        assertEquals(PatientListResultActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Singleton.getInstance().getWhatIDO().getId_patient() > 0);

        click(row(list, 0).findViewById(R.id.menu_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.edit));
        form = host.follow(3000);
        assertEquals("Ann", text(form, R.id.first_name));
        assertEquals("1990-3-7", text(form, R.id.birth));
        ((EditText) form.findViewById(R.id.last_name)).setText("Leeds");
        list = save(form);
        assertEquals(Arrays.asList("Ann Leeds", "Bob Stone", "Cid Moss"), names(list, 3));

        click(row(list, 2).findViewById(R.id.menu_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        // Delete opens a second dialog, and only after its close button does the list drop to two
        // rows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        assertEquals(Arrays.asList("Ann Leeds", "Bob Stone"), names(list, 2));

        // A selection made in a search ends when the search text changes, and the trash with it.
        click(list.findViewById(R.id.find));
        // A long press starts selection mode, and the trash icon appears.
        row(list, 0).performLongClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.trash).getVisibility());
        ((EditText) list.findViewById(R.id.find_edit)).setText("sto");
        assertEquals(Arrays.asList("Bob Stone"), names(list, 1));
        // Changing the search text ends the selection, so the trash is hidden again.
        assertEquals(View.GONE, list.findViewById(R.id.trash).getVisibility());
        click(list.findViewById(R.id.closefind));

        row(list, 0).performLongClick();
        names(list, 2);
        // In selection mode a tap adds the row to the selection instead of opening it. The counter
        // then reads the "selected" string plus " 2".
        click(row(list, 1));
        assertEquals(list.getString(R.string.selected) + " 2", text(list, R.id.textView31));
        click(list.findViewById(R.id.trash));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        // last is a final copy of list for the lambda, as with first above.
        Activity last = list;
        AppHost.waitFor(() -> AppHost.texts(last).contains("No patients yet"), 5000);
        assertTrue(AppHost.texts(last).contains("No patients yet"));
    }

    /** Refusals: names under 2 characters and an invalid phone send nothing; the birth picker of a patient without one. */
    @Test
    public void badNamesAndPhoneAreRefusedAndAPatientWithoutBirthdayOpensThePicker() throws Exception {
        host.signIn("PERSONAL", false);
        Activity list = fromDrawer();
        // "A" has one character, " B " has one character besides its spaces, and "151" is too
        // short for a phone number. Each field gives its own error dialog, in form order.
        Activity form = fill(open(list, R.id.img_add_button), "A", " B ", "151");
        click(form.findViewById(R.id.save));
        List<String> dialogs = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) dialogs.add(((TextView) d.findViewById(R.id.textView29)).getText().toString());
        String wrong = " " + form.getString(R.string.not_correct);
        assertEquals(Arrays.asList(form.getString(R.string.first_name) + wrong, form.getString(R.string.last_name) + wrong,
                form.getString(R.string.phone) + wrong), dialogs);
        // The condition is never true, so this just lets queued main-thread work run for 300 ms
        // before the check that no screen was started.
        AppHost.waitFor(() -> false, 300);
        assertEquals(null, shadowOf(host.app).getNextStartedActivity());

        // The same form is filled again after the refusals, so no new form is opened.
        list = save(fill(form, "Al", "Bo", "15112345678"));
        assertEquals(Arrays.asList("Al Bo"), names(list, 1));
        click(row(list, 0).findViewById(R.id.menu_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.edit));
        form = host.follow(3000);
        assertTrue(form instanceof NewPatientActivity);
        form.findViewById(R.id.birth).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // This patient was saved without a birth date, so the picker falls back to 1980.
        assertEquals(1980, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getYear());
    }

    private Activity fromDrawer() throws Exception {
        // The home screen is started directly, and its patient entry leads to the list.
        Activity home = host.start(TypeAnaliseActivity.class, null);
        home.findViewById(R.id.patient).performClick();
        return host.follow(3000);
    }

    private Activity open(Activity a, int id) throws Exception {
        click(a.findViewById(id));
        return host.follow(3000);
    }

    /**
     * Returns the form so that open, fill and save can be chained.
     */
    private static Activity fill(Activity form, String first, String last, String phone) {
        ((EditText) form.findViewById(R.id.first_name)).setText(first);
        ((EditText) form.findViewById(R.id.last_name)).setText(last);
        ((EditText) form.findViewById(R.id.tel)).setText(phone);
        return form;
    }

    /** Saves the form; the patient list it goes back to. */
    private Activity save(Activity form) throws Exception {
        click(form.findViewById(R.id.save));
        Activity list = host.follow(3000);
        // Saving must leave the form. A refused save would stay on NewPatientActivity.
        assertFalse(list instanceof NewPatientActivity);
        return list;
    }

    static String text(Object in, int id) {
        // Accepts either an activity or a view, such as a list row, and looks up the id inside it.
        return ((TextView) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id))).getText().toString();
    }

    private static View row(Activity list, int i) {
        // The index is the child position among the RecyclerView's laid-out views, not an adapter
        // position.
        return ((RecyclerView) list.findViewById(R.id.pac_list)).getChildAt(i);
    }

    private static List<String> names(Activity list, int n) {
        return AppHost.rows(list.findViewById(R.id.pac_list), n, R.id.name);
    }
}
