/*
 * Declares Room operations for the `line_color` table: insert-or-replace, delete, update, clearing
 * every row, reading all rows and reading one row by id.
 */
package com.alvatra.toothcolor.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alvatra.toothcolor.db.bd_class.Line_Color;

import java.util.List;

@Dao
public interface LinColorDAO {
    /**
     * REPLACE overwrites any existing row that conflicts with the new one, for example a row with
     * the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Line_Color Note);

    @Delete
    void delete(Line_Color Note);

    @Update
    void update(Line_Color Note);

    @Query("DELETE FROM line_color")
    void nukeTable();

    @Query("SELECT * FROM line_color")
    List<Line_Color> getAll();

    /**
     * The method returns null when no row has the given id.
     */
    @Query("SELECT * FROM line_color WHERE id = :employeeId")
    Line_Color getById(long employeeId);
}
