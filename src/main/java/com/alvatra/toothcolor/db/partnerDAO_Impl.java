/*
 * Maps Partner objects to and from the partner table through SQLite statements run on a
 * RoomDatabase. The constructor prepares one writer per kind of write. Insert and update bind a
 * whole Partner through __bindPartner, delete binds only its id, and each write runs in a
 * transaction that rolls back on an exception. Each read builds a pooled query and passes it to
 * __queryList, which builds one new Partner per row.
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
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvatra.toothcolor.tooth_class.partenrs.Partner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation for the partner table. Every write runs in its own transaction, and every
 * read closes its cursor and releases its statement in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class partnerDAO_Impl implements partnerDAO {
  // Every statement and writer in this class is compiled and run on this database.
  private final RoomDatabase __db;

  // Insert with REPLACE on conflict; __bindPartner fills all five positions.
  private final EntityInsertionAdapter<Partner> __insertionAdapterOfPartner;

  private final EntityDeletionOrUpdateAdapter<Partner> __deletionAdapterOfPartner;

  // Rewrites the five columns of the row whose id matches.
  private final EntityDeletionOrUpdateAdapter<Partner> __updateAdapterOfPartner;

  // One compiled statement that empties the table; each nukeTable call acquires it and releases it
  // again.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public partnerDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPartner = new EntityInsertionAdapter<Partner>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new id; any other id replaces
        // the row that has it.
        return "INSERT OR REPLACE INTO `partner` (`id`,`firstName`,`lastName`,`phone`,`email`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Partner value) {
        __bindPartner(stmt, value);
      }
    };
    this.__deletionAdapterOfPartner = new EntityDeletionOrUpdateAdapter<Partner>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `partner` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Partner value) {
        // Only the id is bound, so a Partner with just its id set can delete its row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPartner = new EntityDeletionOrUpdateAdapter<Partner>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation throws and the commit in update() is skipped. A
        // Partner whose id has no row changes nothing.
        return "UPDATE OR ABORT `partner` SET `id` = ?,`firstName` = ?,`lastName` = ?,`phone` = ?,`email` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Partner value) {
        __bindPartner(stmt, value);
        // Position 6 is the WHERE id. Position 1 gets the same id, so the row keeps its key.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM partner";
        return _query;
      }
    };
  }

  // Binds positions 1..5 in the column order of the INSERT and UPDATE texts above.
  private static void __bindPartner(SupportSQLiteProgram stmt, Partner value) {
    stmt.bindLong(1, value.getId());
    // The array order must follow the column order: firstName goes to 2, lastName to 3, phone to 4
    // and email to 5.
    final String[] _values = {value.getFirstName(), value.getLastName(), value.getPhone(),
        value.getEmail()};
    // Element i goes to position i + 2 because position 1 holds the id; a null value is stored as
    // NULL.
    for (int _i = 0; _i < _values.length; _i++) {
      if (_values[_i] == null) {
        stmt.bindNull(_i + 2);
      } else {
        stmt.bindString(_i + 2, _values[_i]);
      }
    }
  }

  // The id SQLite picks for an id of 0 is not passed back, so the Partner object keeps its old id.
  @Override
  public void insert(final Partner partner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPartner.insert(partner);
      // Skipped if the adapter throws, so endTransaction then rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Partner partner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A Partner whose id matches no row deletes nothing and does not throw.
      __deletionAdapterOfPartner.handle(partner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Partner partner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPartner.handle(partner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in finally, so it stays
    // reusable even when the delete throws.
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
  public List<Partner> getAll() {
    final String _sql = "SELECT * FROM partner";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryList(_statement);
  }

  @Override
  public Partner getById(final long employeeId) {
    final String _sql = "SELECT * FROM partner WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, employeeId);
    final List<Partner> _result = __queryList(_statement);
    // An unknown id yields null rather than an exception.
    return _result.isEmpty() ? null : _result.get(0);
  }

  // Searches firstName, lastName, phone and email, but not dob. A pattern with no % must match a
  // whole field: "anna" finds "Anna" but not "Annabel", since SQLite LIKE ignores ASCII case.
  @Override
  public List<Partner> find(final String name) {
    // The caller passes the pattern with its wildcards, e.g. "%anna%".
    final String _sql = "SELECT * FROM partner WHERE firstName LIKE ? OR lastName LIKE ? OR phone LIKE ? OR email LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // The one argument fills all four placeholders; a null name binds NULL, so no row matches.
    for (int _argIndex = 1; _argIndex <= 4; _argIndex++) {
      if (name == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, name);
      }
    }
    return __queryList(_statement);
  }

  private List<Partner> __queryList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      // Zero rows give an empty list, never null.
      final List<Partner> _result = new ArrayList<Partner>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Partner _item = new Partner();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on success and on failure alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps straight to int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
