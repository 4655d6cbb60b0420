/*
 * Declares insert, delete, update, delete-all and lookup operations on ResSave records, including
 * one lookup by patient id.
 */
package com.alvatra.toothcolor.db;

import com.alvatra.toothcolor.db.bd_class.ResSave;

import java.util.List;

public interface ResSaveDAO {
    void insert(ResSave r);

    void delete(ResSave r);

    void update(ResSave r);

    void nukeTable();

    List<ResSave> getAll();

    List<ResSave> getAllPatient(int patientId);

    ResSave getById(long employeeId);
}
