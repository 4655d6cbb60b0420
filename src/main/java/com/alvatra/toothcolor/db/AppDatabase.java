/*
 * Room database holding eight entity tables at schema version DBConst.VERSION. Room generates the
 * concrete class, and each abstract method hands out a generated DAO through which callers read
 * and write the tables.
 */
package com.alvatra.toothcolor.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.alvatra.toothcolor.db.bd_class.*;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.tooth_class.partenrs.Partner;
import com.alvatra.toothcolor.tooth_class.res_wh.SaveResWht;

/**
 * Changing any listed entity's columns requires raising DBConst.VERSION, because Room checks the
 * stored schema hash against this list when opening.
 */
@Database(entities = {MyCurrentInfos.class, Patient.class, ResSave.class,
        DentalNotation.class, Partner.class, Line_Color.class,
        Pattern.class, SaveResWht.class}, version = DBConst.VERSION)

public abstract class AppDatabase extends RoomDatabase {
    public abstract MyInfoDAO myInfoDAO();
    public abstract PatientDAO patientDAO();
    public abstract ResSaveDAO saveRes();
    public abstract DentalDAO dentalDAO();
    public abstract partnerDAO partnerDAO();
    public abstract LinColorDAO linColorDAO();
    public abstract PatternDAO getDbpattern();
    public abstract SaveResWhtDAO getSaveResWht();

}
