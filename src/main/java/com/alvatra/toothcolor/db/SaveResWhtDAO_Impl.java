/*
 * Maps SaveResWht objects to and from the SaveResWht table for Room. The constructor builds one
 * statement adapter per write operation, and each DAO method runs its adapter inside its own
 * transaction on the shared RoomDatabase. Reads go the other way: they walk a cursor, look up each
 * column index by name and rebuild objects through setters. The pattern list is stored as a single
 * text column, turned into a String by SaveResWht_PatternConvertor.fromArrayList on write and back
 * by fromString on read, so both directions must agree on that format. No method may run while
 * Room is suspending a transaction.
 */
package com.alvatra.toothcolor.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvatra.toothcolor.tooth_class.res_wh.SaveResWht;
import com.alvatra.toothcolor.tooth_class.res_wh.SaveResWht_PatternConvertor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SaveResWhtDAO_Impl implements SaveResWhtDAO {
  /**
   * Every statement and transaction in this class runs against this database, and it is passed to
   * each adapter so their statements come from it too.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SaveResWht> __insertionAdapterOfSaveResWht;

  private final EntityDeletionOrUpdateAdapter<SaveResWht> __deletionAdapterOfSaveResWht;

  private final EntityDeletionOrUpdateAdapter<SaveResWht> __updateAdapterOfSaveResWht;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public SaveResWhtDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaveResWht = new EntityInsertionAdapter<SaveResWht>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose id already exists is removed and replaced by the new
        // one instead of raising a constraint error, so insert also works as an upsert.
        return "INSERT OR REPLACE INTO `SaveResWht` (`id`,`id_wh_analise`,`img_url`,`saveResWht_patterns`,`color`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveResWht value) {
        // Parameter numbers follow the column order in the query: 1 id, 2 id_wh_analise, 3
        // img_url, 4 the pattern text, 5 color. Nullable strings are bound as NULL because
        // bindString rejects null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_wh_analise());
        if (value.getImg_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImg_url());
        }
        // The pattern list becomes one String; if the convertor returns null the column is stored
        // as NULL, and getAll and getById later hand that null back to fromString.
        final String _tmp = SaveResWht_PatternConvertor.fromArrayList(value.getSaveResWht_patterns());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getColor());
      }
    };
    this.__deletionAdapterOfSaveResWht = new EntityDeletionOrUpdateAdapter<SaveResWht>(__db) {
      @Override
      public String createQuery() {
        // Only the id locates the row, so the other fields of the passed object play no part in a
        // delete.
        return "DELETE FROM `SaveResWht` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveResWht value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSaveResWht = new EntityDeletionOrUpdateAdapter<SaveResWht>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT rolls back this statement on a constraint failure. The WHERE id is bound to the
        // same value as the SET id, so update can't change an id, and an object whose id matches
        // no row changes nothing.
        return "UPDATE OR ABORT `SaveResWht` SET `id` = ?,`id_wh_analise` = ?,`img_url` = ?,`saveResWht_patterns` = ?,`color` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaveResWht value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_wh_analise());
        if (value.getImg_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImg_url());
        }
        final String _tmp = SaveResWht_PatternConvertor.fromArrayList(value.getSaveResWht_patterns());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getColor());
        // Parameter 6 fills the WHERE clause with value.getId(), so the row is matched by the
        // object's current id.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row; the lowercase table name still matches SaveResWht because SQLite
        // table names are case-insensitive.
        final String _query = "DELETE FROM savereswht";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SaveResWht savereswht) {
    // Throws if a suspending transaction is open. The write then runs in its own transaction,
    // which commits only if setTransactionSuccessful is reached, so an exception from the adapter
    // rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSaveResWht.insert(savereswht);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SaveResWht savereswht) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; an object whose id matches no row deletes nothing
      // and raises no error.
      __deletionAdapterOfSaveResWht.handle(savereswht);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SaveResWht savereswht) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSaveResWht.handle(savereswht);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<SaveResWht> getAll() {
    final String _sql = "SELECT * FROM savereswht";
    // The query has zero bind arguments; the pooled query object is released in finally together
    // with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdWhAnalise = CursorUtil.getColumnIndexOrThrow(_cursor, "id_wh_analise");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfSavereswhtPatterns = CursorUtil.getColumnIndexOrThrow(_cursor, "saveResWht_patterns");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      // The list is sized from the row count, so an empty table yields an empty list, never null.
      final List<SaveResWht> _result = new ArrayList<SaveResWht>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SaveResWht _item;
        _item = new SaveResWht();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setId_wh_analise(_cursor.getInt(_cursorIndexOfIdWhAnalise));
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImg_url(_tmpImg_url);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSavereswhtPatterns)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSavereswhtPatterns);
        }
        // When the column is NULL, fromString receives null, and the convertor alone decides what
        // the object then holds.
        _item.setSaveResWht_patterns(SaveResWht_PatternConvertor.fromString(_tmp));
        _item.setColor(_cursor.getInt(_cursorIndexOfColor));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SaveResWht getById(final long employeeId) {
    // This matches on id_wh_analise, not on id: the long argument is bound as that value, and if
    // several rows share it only the first row the cursor yields is read.
    final String _sql = "SELECT * FROM savereswht WHERE id_wh_analise = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, employeeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdWhAnalise = CursorUtil.getColumnIndexOrThrow(_cursor, "id_wh_analise");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfSavereswhtPatterns = CursorUtil.getColumnIndexOrThrow(_cursor, "saveResWht_patterns");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final SaveResWht _result;
      // moveToFirst is false when no row matches, and null is then returned instead of an object.
      if(_cursor.moveToFirst()) {
        _result = new SaveResWht();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setId_wh_analise(_cursor.getInt(_cursorIndexOfIdWhAnalise));
        final String _tmpImg_url;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _result.setImg_url(_tmpImg_url);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSavereswhtPatterns)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSavereswhtPatterns);
        }
        _result.setSaveResWht_patterns(SaveResWht_PatternConvertor.fromString(_tmp));
        _result.setColor(_cursor.getInt(_cursorIndexOfColor));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so this DAO reports no type converters for Room to supply; the pattern
   * convertor is called statically in the adapters and readers above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
