/*
 * Room data access for the dentales table: single inserts, updates and deletes, lookup by id,
 * reading all rows, and clearing the table.
 */
package com.alvatra.toothcolor.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.alvatra.toothcolor.db.bd_class.DentalNotation;

import java.util.List;

@Dao
public interface DentalDAO {
    @Insert
    void insert(DentalNotation tech_db);

    /**
     * Returns null when no row has that id_denta.
     */
    @Query("select * from dentales where id_denta=:id")
    DentalNotation getById(long id);

    @Query("select * from dentales")
    List<DentalNotation> getAll();

    @Update
    void update(DentalNotation users);

    @Delete
    void delete(DentalNotation tech_dbs);

    /**
     * Removes every row, unlike delete, which removes only the row matching the given object's
     * primary key.
     */
    @Query("delete  from dentales")
    void nukeTable();
}
