/*
 * Declares the Room access contract for the patient table: replace-on-conflict insert, reads of
 * all rows or one by id, delete, update, clearing the table, and a substring search.
 */
package com.alvatra.toothcolor.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alvatra.toothcolor.db.bd_class.Patient;

import java.util.List;

@Dao
public interface PatientDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Patient patient);

    @Query("SELECT * FROM patient")
    List<Patient> getAll();
    @Query("SELECT * FROM patient WHERE id = :id")
    Patient getById(long id);
    @Delete
    void delete(Patient patient);
    @Update
    void update(Patient patient);
    @Query("DELETE FROM patient")
    void nukeTable();
    /**
     * Matches rows where firstName, lastName, phone or dob contains input anywhere; SQLite's LIKE
     * ignores ASCII case, so "an" matches "Anna". A null input makes every pattern NULL, returning
     * no rows.
     */
    @Query("SELECT * FROM patient WHERE firstName LIKE '%' || :input || '%' " +
            "OR lastName LIKE '%' || :input || '%' " +
            "OR phone LIKE '%' || :input || '%' " +
            "OR dob LIKE '%' || :input || '%' ")
    List<Patient>find(String input);

}
