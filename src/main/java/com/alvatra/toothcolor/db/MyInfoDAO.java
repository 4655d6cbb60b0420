/*
 * Declares the Room access contract for the mycurrentinfos table: insert that replaces on
 * conflict, read every row or one by id, delete or update a given entity, and empty the whole
 * table.
 */
package com.alvatra.toothcolor.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;

import java.util.List;

@Dao
public interface MyInfoDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MyCurrentInfos myCurrentInfos);

    @Query("SELECT * FROM mycurrentinfos")
    List<MyCurrentInfos> getAll();

    @Query("SELECT * FROM mycurrentinfos WHERE id = :id")
    MyCurrentInfos getById(long id);

    @Delete
    void delete(MyCurrentInfos myCurrentInfos);

    @Update
    void update(MyCurrentInfos myCurrentInfos);

    @Query("DELETE FROM mycurrentinfos")
    void nukeTable();
}
