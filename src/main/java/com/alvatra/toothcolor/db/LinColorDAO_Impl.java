/*
 * Stores, changes and reads `Line_Color` rows through the Room database passed to the constructor.
 * The constructor builds one reusable statement per write: an insert-or-replace, a delete by id,
 * an update by id, and a delete of every row. Each write method runs its statement inside its own
 * transaction. `getAll` and `getById` run a query and copy each result row into a new
 * `Line_Color`: the three values `L`, `A` and `B` as doubles, `whitening` as a 1/0 flag, and the
 * four `last_` values as integers.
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

import com.alvatra.toothcolor.db.bd_class.Line_Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LinColorDAO_Impl implements LinColorDAO {
  // Shared by every method, both for transactions and for queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Line_Color> __insertionAdapterOfLineColor;

  private final EntityDeletionOrUpdateAdapter<Line_Color> __deletionAdapterOfLineColor;

  private final EntityDeletionOrUpdateAdapter<Line_Color> __updateAdapterOfLineColor;

  // Pooled statement for `nukeTable`; it is acquired and released on each call so it can be
  // reused.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public LinColorDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLineColor = new EntityInsertionAdapter<Line_Color>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through `nullif`, while any other id is inserted as given. Under
        // OR REPLACE, a row with a conflicting key is deleted before the new row is written.
        return "INSERT OR REPLACE INTO `Line_Color` (`id`,`Name`,`Color`,`L`,`A`,`B`,`whitening`,`last_x`,`last_y`,`last_height`,`last_width`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Line_Color value) {
        // Parameter numbers start at 1 and must follow the column order in the INSERT text.
        stmt.bindLong(1, value.getId());
        // Only `Name` and `Color` can be null here; they get an explicit `bindNull`, while the
        // numeric fields are always bound with their value.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        // `L`, `A` and `B` are bound as doubles, so their fractional parts are kept.
        stmt.bindDouble(4, value.getL());
        stmt.bindDouble(5, value.getA());
        stmt.bindDouble(6, value.getB());
        final int _tmp;
        // The flag is written as 1 or 0, and the readers below treat any nonzero value as true.
        _tmp = value.isWhitening() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The four `last_` values are widened to long for binding, and the readers below read them
        // back with `getInt`.
        stmt.bindLong(8, value.getLast_x());
        stmt.bindLong(9, value.getLast_y());
        stmt.bindLong(10, value.getLast_height());
        stmt.bindLong(11, value.getLast_width());
      }
    };
    this.__deletionAdapterOfLineColor = new EntityDeletionOrUpdateAdapter<Line_Color>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is removed; if no row has it, nothing changes.
        return "DELETE FROM `Line_Color` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Line_Color value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLineColor = new EntityDeletionOrUpdateAdapter<Line_Color>(__db) {
      @Override
      public String createQuery() {
        // The key is written back unchanged, because parameter 1 and the WHERE parameter both hold
        // the object's own id. OR ABORT stops the statement if a constraint fails, and an id with
        // no row changes nothing.
        return "UPDATE OR ABORT `Line_Color` SET `id` = ?,`Name` = ?,`Color` = ?,`L` = ?,`A` = ?,`B` = ?,`whitening` = ?,`last_x` = ?,`last_y` = ?,`last_height` = ?,`last_width` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Line_Color value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        stmt.bindDouble(4, value.getL());
        stmt.bindDouble(5, value.getA());
        stmt.bindDouble(6, value.getB());
        final int _tmp;
        _tmp = value.isWhitening() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getLast_x());
        stmt.bindLong(9, value.getLast_y());
        stmt.bindLong(10, value.getLast_height());
        stmt.bindLong(11, value.getLast_width());
        // Parameter 12 fills the WHERE clause; it has the same value as parameter 1.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so it deletes every row in the table.
        final String _query = "DELETE FROM line_color";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Line_Color line_color) {
    // A throw from the adapter skips `setTransactionSuccessful`, so `endTransaction` rolls the
    // insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLineColor.insert(line_color);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Line_Color line_color) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` binds the id of `line_color` and runs the DELETE once.
      __deletionAdapterOfLineColor.handle(line_color);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Line_Color line_color) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this one object, matched by its id, inside the transaction opened
      // above.
      __updateAdapterOfLineColor.handle(line_color);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before `beginTransaction` and given back in finally after
    // `endTransaction`, even when the delete throws.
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
  public List<Line_Color> getAll() {
    final String _sql = "SELECT * FROM line_color";
    // A pooled query with no arguments, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory first (`false`), and no cancellation signal is given
    // (`null`).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up once, by the column names used in the table; a missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "Color");
      final int _cursorIndexOfL = CursorUtil.getColumnIndexOrThrow(_cursor, "L");
      final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "A");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "B");
      final int _cursorIndexOfWhitening = CursorUtil.getColumnIndexOrThrow(_cursor, "whitening");
      final int _cursorIndexOfLastX = CursorUtil.getColumnIndexOrThrow(_cursor, "last_x");
      final int _cursorIndexOfLastY = CursorUtil.getColumnIndexOrThrow(_cursor, "last_y");
      final int _cursorIndexOfLastHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "last_height");
      final int _cursorIndexOfLastWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "last_width");
      // An empty table gives an empty list, not null.
      final List<Line_Color> _result = new ArrayList<Line_Color>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Line_Color _item;
        _item = new Line_Color();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        // `Name` and `Color` are the only columns tested with `isNull`, so a stored NULL stays
        // null for them.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        final double _tmpL;
        _tmpL = _cursor.getDouble(_cursorIndexOfL);
        _item.setL(_tmpL);
        final double _tmpA;
        _tmpA = _cursor.getDouble(_cursorIndexOfA);
        _item.setA(_tmpA);
        final double _tmpB;
        _tmpB = _cursor.getDouble(_cursorIndexOfB);
        _item.setB(_tmpB);
        final boolean _tmpWhitening;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWhitening);
        // Any nonzero integer reads as true; for example, a stored 0 gives false and a stored 1
        // gives true.
        _tmpWhitening = _tmp != 0;
        _item.setWhitening(_tmpWhitening);
        final int _tmpLast_x;
        _tmpLast_x = _cursor.getInt(_cursorIndexOfLastX);
        _item.setLast_x(_tmpLast_x);
        final int _tmpLast_y;
        _tmpLast_y = _cursor.getInt(_cursorIndexOfLastY);
        _item.setLast_y(_tmpLast_y);
        final int _tmpLast_height;
        _tmpLast_height = _cursor.getInt(_cursorIndexOfLastHeight);
        _item.setLast_height(_tmpLast_height);
        final int _tmpLast_width;
        _tmpLast_width = _cursor.getInt(_cursorIndexOfLastWidth);
        _item.setLast_width(_tmpLast_width);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, even if a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Line_Color getById(final long employeeId) {
    final String _sql = "SELECT * FROM line_color WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the single `?` in the WHERE clause to the requested id.
    _statement.bindLong(_argIndex, employeeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "Color");
      final int _cursorIndexOfL = CursorUtil.getColumnIndexOrThrow(_cursor, "L");
      final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "A");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "B");
      final int _cursorIndexOfWhitening = CursorUtil.getColumnIndexOrThrow(_cursor, "whitening");
      final int _cursorIndexOfLastX = CursorUtil.getColumnIndexOrThrow(_cursor, "last_x");
      final int _cursorIndexOfLastY = CursorUtil.getColumnIndexOrThrow(_cursor, "last_y");
      final int _cursorIndexOfLastHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "last_height");
      final int _cursorIndexOfLastWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "last_width");
      final Line_Color _result;
      // Only the first row is read; when no row has the id, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Line_Color();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _result.setColor(_tmpColor);
        final double _tmpL;
        _tmpL = _cursor.getDouble(_cursorIndexOfL);
        _result.setL(_tmpL);
        final double _tmpA;
        _tmpA = _cursor.getDouble(_cursorIndexOfA);
        _result.setA(_tmpA);
        final double _tmpB;
        _tmpB = _cursor.getDouble(_cursorIndexOfB);
        _result.setB(_tmpB);
        final boolean _tmpWhitening;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWhitening);
        _tmpWhitening = _tmp != 0;
        _result.setWhitening(_tmpWhitening);
        final int _tmpLast_x;
        _tmpLast_x = _cursor.getInt(_cursorIndexOfLastX);
        _result.setLast_x(_tmpLast_x);
        final int _tmpLast_y;
        _tmpLast_y = _cursor.getInt(_cursorIndexOfLastY);
        _result.setLast_y(_tmpLast_y);
        final int _tmpLast_height;
        _tmpLast_height = _cursor.getInt(_cursorIndexOfLastHeight);
        _result.setLast_height(_tmpLast_height);
        final int _tmpLast_width;
        _tmpLast_width = _cursor.getInt(_cursorIndexOfLastWidth);
        _result.setLast_width(_tmpLast_width);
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
