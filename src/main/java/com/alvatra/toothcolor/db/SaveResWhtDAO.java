/*
 * Declares insert, delete, update, delete-all and lookup by id or in full for SaveResWht rows.
 */
package com.alvatra.toothcolor.db;

import com.alvatra.toothcolor.tooth_class.res_wh.SaveResWht;

import java.util.List;

public interface SaveResWhtDAO {
    void insert(SaveResWht resSave);

    void delete(SaveResWht resSave);

    void update(SaveResWht resSave);

    void nukeTable();

    List<SaveResWht> getAll();

    SaveResWht getById(long employeeId);

}
