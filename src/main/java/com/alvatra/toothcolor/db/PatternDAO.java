/*
 * Operations on Pattern records: single-row insert, delete and update, clearing the table, and
 * reads of all, one or only active rows.
 */
package com.alvatra.toothcolor.db;

import com.alvatra.toothcolor.db.bd_class.Pattern;

import java.util.List;

/**
 * Operations on stored Pattern records; implemented by PatternDAO_Impl.
 */
public interface PatternDAO {
    void insert(Pattern pattern);

    void delete(Pattern pattern);

    void update(Pattern pattern);

    void nukeTable();

    List<Pattern> getAll();

    Pattern getById(long employeeId);

    List<Pattern> getAllActive();
}
