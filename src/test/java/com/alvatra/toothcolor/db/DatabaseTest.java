/*
 * Robolectric tests that write rows through the DAOs of the Room database held by AppDB and read
 * them back: guides with their zones, patients, partners and the profile record. The profile is
 * built by Gson from a JSON answer. A second test passes an error answer to
 * UpdatePattternDB.UpdateDB and checks that the guide already stored is unchanged.
 */
package com.alvatra.toothcolor.db;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Patient;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.net.query.UpdatePattternDB;
import com.alvatra.toothcolor.tooth_class.pattern_parse.AnswPatQuery;
import com.alvatra.toothcolor.tooth_class.partenrs.Partner;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The database the jobs rest on: AppDB's Room database and its DAOs, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * Taken from the AppDB singleton when each test instance is created; both tests use it on the
     * main thread.
     */
    private final AppDatabase db = AppDB.getInstance().getDatabase();

    @Test
    public void rowsGoInAndComeBackOut() {
        Pattern pattern = new Pattern();
        pattern.setName("Guide A");
        Zone zone = new Zone();
        zone.setName("A1");
        pattern.setZones(Collections.singletonList(zone));
        pattern.setIs_use(true);
        db.getDbpattern().insert(pattern);
        // getAllActive returns this guide because setIs_use(true) was called before the insert.
        assertEquals("Guide A", db.getDbpattern().getAllActive().get(0).getName());
        // The zone comes back inside the guide read from the DAO, so zones are stored together
        // with their guide.
        assertEquals("A1", db.getDbpattern().getAll().get(0).getZones().get(0).getName());

        Patient patient = new Patient();
        patient.setId(7);
        patient.setFirstName("Ann");
        patient.setBirthday("1980-12-11");
        db.patientDAO().insert(patient);
        assertEquals("Ann", db.patientDAO().getById(7).getFirstName());
        // find takes a LIKE pattern; "%1980%" matches a part of the birthday, and the one patient
        // is found.
        assertEquals(1, db.patientDAO().find("%1980%").size());

        Partner partner = new Partner();
        partner.setId(3);
        partner.setEmail("lab@example.org");
        db.partnerDAO().insert(partner);
        assertEquals("lab@example.org", db.partnerDAO().getById(3).getEmail());
        db.partnerDAO().delete(partner);
        // After delete, getById gives null for the same id.
        assertNull(db.partnerDAO().getById(3));

        MyCurrentInfos info = new Gson().fromJson("{\"id\":5,\"phone\":\"+4915112345678\",\"type\":\"CLINIC\","
                + "\"currentLicense\":{\"status\":\"UNPAID\",\"nextPaymentDate\":[2027,1,31]},"
                + "\"businessValues\":{\"licensePrice\":9900}}", MyCurrentInfos.class);
        db.myInfoDAO().insert(info);
        MyCurrentInfos back = db.myInfoDAO().getAll().get(0);
        assertEquals("CLINIC", back.getType());
        assertEquals("UNPAID", back.getCurrentLicense().getStatus());
        // businessValues from the JSON is read back through getData(), and its licensePrice
        // survives the insert and read.
        assertEquals(9900, back.getData().getLicensePrice().intValue());
    }

    /** A refused guide list (no data) leaves the stored guides as they are. */
    @Test
    public void refusedGuideListKeepsStoredGuides() {
        Pattern pattern = new Pattern();
        pattern.setName("Guide A");
        db.getDbpattern().insert(pattern);
        // The answer carries error true and data null; UpdateDB is called with it, and the stored
        // guide is still there afterwards.
        UpdatePattternDB.UpdateDB(new Gson().fromJson("{\"error\":true,\"errorMessage\":\"NOT_FOUND\",\"data\":null}", AnswPatQuery.class));
        assertEquals("Guide A", db.getDbpattern().getAll().get(0).getName());
    }
}
