/*
 * Checks the screen that lists one patient's saved analyses, using results seeded on the server
 * for both analysis kinds. It also checks that creating actions are hidden from an employee
 * without a licence. The patient is added through the app's own form, its id is read from the
 * local database, and that id keys the seeded results. Opening a result starts a result activity
 * and also leaves the chosen result in Singleton, which the test reads back. Each test gets a
 * fresh AppHost from its constructor.
 */
package com.alvatra.toothcolor.patient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.patien_list_res.PatientListResultActivity;
import com.alvatra.toothcolor.activity.patient.MainPatientActivity;
import com.alvatra.toothcolor.activity.patient.NewPatientActivity;
import com.alvatra.toothcolor.activity.res_view.ResultViewActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity2;
import com.alvatra.toothcolor.activity.white_analise.full_res_wh.FullWHResultActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.alvatra.toothcolor.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A patient's saved results (PatientListResultActivity), opened from the patient list. */
@RunWith(RobolectricTestRunner.class)
public class PatientResultsTest {
    private final AppHost host;

    public PatientResultsTest() throws Exception {
        host = new AppHost();
    }

    /** Job 4: shade and whitening analyses in one list, each opened; new analysis; edit and delete the patient. */
    @Test
    public void savedAnalysesAreListedAndOpenedAndThePatientEditedAndDeleted() throws Exception {
        host.signIn("CLINIC", true);
        Activity patients = addPatient();
        // The stored id of the only patient is the key under which the server returns results, so
        // it is read after addPatient has saved the patient.
        int id = AppDB.getInstance().getDatabase().patientDAO().getAll().get(0).getId();
        // The false list gets the result later opened in ResultViewActivity, and the true list
        // gets the one opened in FullWHResultActivity.
        AppHost.server.savedAnalyses(id, false).add(json("{id:41, creatingDate:'2024-05-06 10:20', procedureName:'Crown', diagnosis:'caries',"
                + " notes:'', analyzedTeeth:'11, 21', zones:[{zoneName:'A2', shadeScaleName:'Classic', colorDifference:1.5}],"
                + " doctorZones:[{zoneName:'A3', shadeScaleName:'Classic', colorDifference:2.5}], images:[], angles:[], imageZones:[]}"));
        AppHost.server.savedAnalyses(id, true).add(json("{id:42, diagnosis:'stains', note:'', procedureName:'Bleaching', tests:[{id:1,"
                + " creationDate:'2024-05-06T10:20:30+0000', mediumColor:" + 0xFF808080 + ", images:[], imageZones:[],"
                + " patterns:[{id:1, shadeGuideId:3, shadeGuideName:'Bleach', zoneName:'B1', isDoc:false}], doctorPatterns:[]}]}"));

        click(((RecyclerView) patients.findViewById(R.id.pac_list)).getChildAt(0));
        Activity results = host.follow(3000);
        RecyclerView list = results.findViewById(R.id.res_list);
        // Both kinds share one list with the whitening result first: Bleaching at row 0 and Crown
        // at row 1.
        assertEquals(Arrays.asList("Bleaching", "Crown"), AppHost.rows(list, 2, R.id.name_procedure));
        List<String> texts = AppHost.texts(results);
        // Diagnosis, tooth list, zone and shade values from both seeded objects must all appear in
        // the screen's text.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ann Lee", "stains", "53%", "B1", "2024-05-06 10:20", "11, 21", "A2", "A3")));
        assertEquals(View.VISIBLE, results.findViewById(R.id.new_analisis).getVisibility());

        // Row 1 is the shade result. Its id travels as the string extra id_analise and is also
        // held as Singleton's content.
        click(list.getChildAt(1));
        Intent shade = shadowOf(host.app).getNextStartedActivity();
        assertEquals(ResultViewActivity.class.getName(), shade.getComponent().getClassName());
        assertEquals("41", shade.getStringExtra("id_analise"));
        assertEquals(41, (int) Singleton.getInstance().getcontent().getId());
        // Row 0 is the whitening result, which Singleton holds as its whitening result instead.
        click(list.getChildAt(0));
        assertEquals(FullWHResultActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(42, (int) Singleton.getInstance().getWhResult().getId());
        click(results.findViewById(R.id.new_analisis));
        assertEquals(TypeAnaliseActivity2.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());

        // The menu dialog's edit opens NewPatientActivity filled with the patient. The results
        // screen is still used afterwards, so its menu is opened again for deleting.
        click(results.findViewById(R.id.menu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.edit));
        Activity form = host.follow(3000);
        assertTrue(form instanceof NewPatientActivity);
        assertEquals("Lee", ((EditText) form.findViewById(R.id.last_name)).getText().toString());

        click(results.findViewById(R.id.menu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));
        // Once the delete is confirmed, the app returns to the patient list, which is awaited
        // until it shows as empty.
        Activity back = host.follow(3000);
        assertTrue(back instanceof MainPatientActivity);
        AppHost.waitFor(() -> AppHost.texts(back).contains("No patients yet"), 5000);
        assertTrue(AppHost.texts(back).contains("No patients yet"));
    }

    /** Without an active licence "new analysis" is hidden; other accounts than CLINIC and PERSONAL add no partners or notations. */
    @Test
    public void anEmployeeWithoutLicenceGetsNoNewAnalysisNorAddsPartnersOrNotations() throws Exception {
        host.signIn("EMPLOYEE", false);
        click(((RecyclerView) addPatient().findViewById(R.id.pac_list)).getChildAt(0));
        Activity results = host.follow(3000);
        assertTrue(results instanceof PatientListResultActivity);
        assertEquals(View.GONE, results.findViewById(R.id.new_analisis).getVisibility());

        Activity home = host.start(TypeAnaliseActivity.class, null);
        // Both drawer entries are clicked on the same home activity, one after the other.
        home.findViewById(R.id.partners).performClick();
        Activity partners = host.follow(3000);
        assertEquals(View.GONE, partners.findViewById(R.id.img_add_button).getVisibility());
        assertEquals(View.GONE, partners.findViewById(R.id.add_patt).getVisibility());
        home.findViewById(R.id.den_not).performClick();
        assertEquals(View.GONE, host.follow(3000).findViewById(R.id.add_new).getVisibility());
    }

    /** Adds "Ann Lee" from the drawer's patient list; the list it comes back to. */
    private Activity addPatient() throws Exception {
        Activity home = host.start(TypeAnaliseActivity.class, null);
        home.findViewById(R.id.patient).performClick();
        // The patient screen's add button opens the form, and saving returns to the list.
        click(host.follow(3000).findViewById(R.id.img_add_button));
        Activity form = host.follow(3000);
        ((EditText) form.findViewById(R.id.first_name)).setText("Ann");
        ((EditText) form.findViewById(R.id.last_name)).setText("Lee");
        ((EditText) form.findViewById(R.id.tel)).setText("15112345678");
        click(form.findViewById(R.id.save));
        Activity list = host.follow(3000);
        // The result is discarded; the call waits for the one new row so that callers can click
        // child 0.
        AppHost.rows(list.findViewById(R.id.pac_list), 1, R.id.name);
        return list;
    }

    /**
     * Gson's JsonParser reads leniently, so the seeds can use single quotes and unquoted keys.
     */
    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }
}
