/*
 * Stores, changes and reads `DentalNotation` rows through the Room database passed to the
 * constructor. The constructor builds one reusable statement per write: an insert-or-replace, a
 * delete by id, an update by id, and a delete of every row. `insert`, `delete`, `update` and
 * `nukeTable` each run their statement inside their own transaction. `getAll` and `getById` run a
 * query on that same database and copy each result row into a new `DentalNotation`. The two
 * integer lists are stored as text through `ConvertorDental`.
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

import com.alvatra.toothcolor.db.bd_class.DentalNotation;
import com.alvatra.toothcolor.db.convertor.ConvertorDental;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DentalDAO_Impl implements DentalDAO {
  // Shared by every method, both for transactions and for queries, so all reads and writes of this
  // object go through one database instance.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each `insert`, so its SQL and binding logic stay
  // in one place.
  private final EntityInsertionAdapter<DentalNotation> __insertionAdapterOfDentalNotation;

  private final EntityDeletionOrUpdateAdapter<DentalNotation> __deletionAdapterOfDentalNotation;

  private final EntityDeletionOrUpdateAdapter<DentalNotation> __updateAdapterOfDentalNotation;

  // Pooled statement for `nukeTable`; it must be acquired before use and released afterwards so
  // that later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public DentalDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDentalNotation = new EntityInsertionAdapter<DentalNotation>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` stores an id of 0 as NULL, while any other id is inserted as given. Under
        // OR REPLACE, a row that breaks a uniqueness constraint, such as one with the same id, is
        // deleted first and the new row takes its place.
        return "INSERT OR REPLACE INTO `DentalNotation` (`id`,`defaultDentalNotationId`,`name`,`foto_src`,`is_top`,`defaults`,`MDI_TOP_NUM`,`MDI_BOTTOM_NUM`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DentalNotation value) {
        // Parameter indices start at 1 and must follow the column order in the INSERT text; moving
        // a column there means renumbering every bind below.
        stmt.bindLong(1, value.getId());
        // Each nullable field is bound with an explicit `bindNull`, so a null value is stored as
        // SQL NULL rather than being passed to `bindLong` or `bindString`.
        if (value.getDefaultDentalNotationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDefaultDentalNotationId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getFoto_src() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFoto_src());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers below turn any nonzero value back into true.
        _tmp = value.isIs_top() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDefaults() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final String _tmp_2;
        // Each list is turned into one text value by `ConvertorDental`; when the conversion
        // returns null, the column gets NULL.
        _tmp_2 = ConvertorDental.fromArrayList(value.MDI_TOP_NUM);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ConvertorDental.fromArrayList(value.MDI_BOTTOM_NUM);
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfDentalNotation = new EntityDeletionOrUpdateAdapter<DentalNotation>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the object passed in do not affect which
        // row is removed; if no row has that id, nothing is deleted.
        return "DELETE FROM `DentalNotation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DentalNotation value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDentalNotation = new EntityDeletionOrUpdateAdapter<DentalNotation>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites `id` with the object's own id, and the WHERE clause uses that same value,
        // so the key does not change. OR ABORT stops the statement if a constraint fails. If no
        // row has the id, zero rows change and no error is raised.
        return "UPDATE OR ABORT `DentalNotation` SET `id` = ?,`defaultDentalNotationId` = ?,`name` = ?,`foto_src` = ?,`is_top` = ?,`defaults` = ?,`MDI_TOP_NUM` = ?,`MDI_BOTTOM_NUM` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DentalNotation value) {
        stmt.bindLong(1, value.getId());
        if (value.getDefaultDentalNotationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDefaultDentalNotationId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getFoto_src() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFoto_src());
        }
        final int _tmp;
        _tmp = value.isIs_top() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDefaults() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final String _tmp_2;
        _tmp_2 = ConvertorDental.fromArrayList(value.MDI_TOP_NUM);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ConvertorDental.fromArrayList(value.MDI_BOTTOM_NUM);
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        // The ninth parameter is the WHERE id. It repeats parameter 1, so an update can only find
        // a row that already has this object's id.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so it empties the whole table.
        final String _query = "DELETE FROM dentalNotation";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DentalNotation dentalNotation) {
    // The statement runs in its own transaction. If the adapter throws, `setTransactionSuccessful`
    // is skipped, and `endTransaction` in finally rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDentalNotation.insert(dentalNotation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DentalNotation dentalNotation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` binds the object's id and runs the DELETE once.
      __deletionAdapterOfDentalNotation.handle(dentalNotation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DentalNotation dentalNotation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this one object, matched by its id, inside the transaction opened
      // above.
      __updateAdapterOfDentalNotation.handle(dentalNotation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally, after
    // `endTransaction`, so it goes back to the pool even when the delete fails.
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
  public List<DentalNotation> getAll() {
    final String _sql = "SELECT * FROM dentalNotation";
    // A pooled query with zero arguments; it is released in finally so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // `false` means the cursor is not copied into memory first, and `null` means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop. A column missing from the
      // result throws here instead of returning bad data later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDefaultDentalNotationId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDentalNotationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFotoSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "foto_src");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_top");
      final int _cursorIndexOfDefaults = CursorUtil.getColumnIndexOrThrow(_cursor, "defaults");
      final int _cursorIndexOfMDITOPNUM = CursorUtil.getColumnIndexOrThrow(_cursor, "MDI_TOP_NUM");
      final int _cursorIndexOfMDIBOTTOMNUM = CursorUtil.getColumnIndexOrThrow(_cursor, "MDI_BOTTOM_NUM");
      // The list is sized from the cursor's row count; for an empty table the method returns an
      // empty list, never null.
      final List<DentalNotation> _result = new ArrayList<DentalNotation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DentalNotation _item;
        _item = new DentalNotation();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpDefaultDentalNotationId;
        // A nullable column is tested with `isNull` before it is read, so a stored NULL stays null
        // instead of being read as 0.
        if (_cursor.isNull(_cursorIndexOfDefaultDentalNotationId)) {
          _tmpDefaultDentalNotationId = null;
        } else {
          _tmpDefaultDentalNotationId = _cursor.getInt(_cursorIndexOfDefaultDentalNotationId);
        }
        _item.setDefaultDentalNotationId(_tmpDefaultDentalNotationId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpFoto_src;
        if (_cursor.isNull(_cursorIndexOfFotoSrc)) {
          _tmpFoto_src = null;
        } else {
          _tmpFoto_src = _cursor.getString(_cursorIndexOfFotoSrc);
        }
        _item.setFoto_src(_tmpFoto_src);
        final boolean _tmpIs_top;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTop);
        // Any nonzero integer counts as true; for example, a stored 1 gives true and a stored 0
        // gives false.
        _tmpIs_top = _tmp != 0;
        _item.setIs_top(_tmpIs_top);
        final boolean _tmpDefaults;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDefaults);
        _tmpDefaults = _tmp_1 != 0;
        _item.setDefaults(_tmpDefaults);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMDITOPNUM)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMDITOPNUM);
        }
        // The stored text, or null, is handed to `ConvertorDental.fromString` to rebuild the list.
        _item.MDI_TOP_NUM = ConvertorDental.fromString(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMDIBOTTOMNUM)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMDIBOTTOMNUM);
        }
        _item.MDI_BOTTOM_NUM = ConvertorDental.fromString(_tmp_3);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in finally, so both are done even if a
      // read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DentalNotation getById(final long employeeId) {
    final String _sql = "SELECT * FROM dentalNotation WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, employeeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDefaultDentalNotationId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDentalNotationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFotoSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "foto_src");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_top");
      final int _cursorIndexOfDefaults = CursorUtil.getColumnIndexOrThrow(_cursor, "defaults");
      final int _cursorIndexOfMDITOPNUM = CursorUtil.getColumnIndexOrThrow(_cursor, "MDI_TOP_NUM");
      final int _cursorIndexOfMDIBOTTOMNUM = CursorUtil.getColumnIndexOrThrow(_cursor, "MDI_BOTTOM_NUM");
      final DentalNotation _result;
      // Only the first matching row is read. If no row has the id, for example `getById(7)` on a
      // table without row 7, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new DentalNotation();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpDefaultDentalNotationId;
        if (_cursor.isNull(_cursorIndexOfDefaultDentalNotationId)) {
          _tmpDefaultDentalNotationId = null;
        } else {
          _tmpDefaultDentalNotationId = _cursor.getInt(_cursorIndexOfDefaultDentalNotationId);
        }
        _result.setDefaultDentalNotationId(_tmpDefaultDentalNotationId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpFoto_src;
        if (_cursor.isNull(_cursorIndexOfFotoSrc)) {
          _tmpFoto_src = null;
        } else {
          _tmpFoto_src = _cursor.getString(_cursorIndexOfFotoSrc);
        }
        _result.setFoto_src(_tmpFoto_src);
        final boolean _tmpIs_top;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIs_top = _tmp != 0;
        _result.setIs_top(_tmpIs_top);
        final boolean _tmpDefaults;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDefaults);
        _tmpDefaults = _tmp_1 != 0;
        _result.setDefaults(_tmpDefaults);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMDITOPNUM)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMDITOPNUM);
        }
        _result.MDI_TOP_NUM = ConvertorDental.fromString(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMDIBOTTOMNUM)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMDIBOTTOMNUM);
        }
        _result.MDI_BOTTOM_NUM = ConvertorDental.fromString(_tmp_3);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so this DAO reports no converter classes.
    return Collections.emptyList();
  }
}
