/*
 * Maps Patient objects to and from the patient table through SQLite statements run on a
 * RoomDatabase. The constructor prepares one writer per kind of write. Insert and update bind a
 * whole Patient through __bindPatient, delete binds only its id, and each write runs in a
 * transaction that rolls back if the statement throws. Each read builds a pooled RoomSQLiteQuery,
 * binds its arguments and hands it to __queryList, which turns each cursor row into a new Patient.
 * Apart from the database handle and these prepared writers, no state is kept between calls.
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

import com.alvatra.toothcolor.db.bd_class.Patient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation for the patient table. Patient.birthday is stored in the column dob.
 * Every write runs in its own transaction, and every read closes its cursor and releases its
 * statement in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PatientDAO_Impl implements PatientDAO {
  // Every statement here is compiled and run on this database, and every writer below is tied to
  // it.
  private final RoomDatabase __db;

  // Insert with REPLACE on conflict; __bindPatient fills all nine positions.
  private final EntityInsertionAdapter<Patient> __insertionAdapterOfPatient;

  // Deletes by id alone; the other fields of the Patient play no part.
  private final EntityDeletionOrUpdateAdapter<Patient> __deletionAdapterOfPatient;

  // Rewrites all nine columns of the row whose id matches.
  private final EntityDeletionOrUpdateAdapter<Patient> __updateAdapterOfPatient;

  // One compiled statement that empties the table; each nukeTable call acquires it and releases it
  // again.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public PatientDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPatient = new EntityInsertionAdapter<Patient>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new id; any other id replaces
        // the row that has it.
        return "INSERT OR REPLACE INTO `patient` (`id`,`firstName`,`lastName`,`phone`,`email`,`dob`,`number`,`insuranceId`,`insuranceName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Patient value) {
        __bindPatient(stmt, value);
      }
    };
    this.__deletionAdapterOfPatient = new EntityDeletionOrUpdateAdapter<Patient>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `patient` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Patient value) {
        // Only the id is bound, so a Patient with just its id set is enough to delete the row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPatient = new EntityDeletionOrUpdateAdapter<Patient>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation throws, which skips the commit in update(). A
        // Patient whose id has no row changes nothing and raises no error.
        return "UPDATE OR ABORT `patient` SET `id` = ?,`firstName` = ?,`lastName` = ?,`phone` = ?,`email` = ?,`dob` = ?,`number` = ?,`insuranceId` = ?,`insuranceName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Patient value) {
        __bindPatient(stmt, value);
        // Position 10 is the WHERE id. Position 1 gets the same id, so the row keeps its key.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM patient";
        return _query;
      }
    };
  }

  // Binds positions 1..9 in the column order of the INSERT and UPDATE texts above.
  private static void __bindPatient(SupportSQLiteProgram stmt, Patient value) {
    // Position 1 takes the id; the nullif in the insert text turns 0 into NULL.
    stmt.bindLong(1, value.getId());
    // The array order must follow the column order. Birthday sits at index 4, so it lands in
    // position 6, the dob column.
    final String[] _values = {value.getFirstName(), value.getLastName(), value.getPhone(),
        value.getEmail(), value.getBirthday(), value.getNumber(), value.getInsuranceId(),
        value.getInsuranceName()};
    // Element i goes to position i + 2 because position 1 holds the id. For example, firstName
    // "Ann" gives bindString(2, "Ann"), and a null lastName gives bindNull(3).
    for (int _i = 0; _i < _values.length; _i++) {
      if (_values[_i] == null) {
        stmt.bindNull(_i + 2);
      } else {
        stmt.bindString(_i + 2, _values[_i]);
      }
    }
  }

  // The id SQLite picks for an id of 0 is not passed back, so the Patient object keeps its old id.
  @Override
  public void insert(final Patient patient) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPatient.insert(patient);
      // If the adapter throws, this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Patient patient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A Patient whose id matches no row deletes nothing and does not throw.
      __deletionAdapterOfPatient.handle(patient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Patient patient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPatient.handle(patient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in finally after it ends. That
    // way the next call can reuse it even when the delete throws.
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
  public List<Patient> getAll() {
    final String _sql = "SELECT * FROM patient";
    // Pooled query with no arguments; __queryList gives it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryList(_statement);
  }

  @Override
  public Patient getById(final long id) {
    final String _sql = "SELECT * FROM patient WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final List<Patient> _result = __queryList(_statement);
    // An unknown id yields null rather than an exception.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<Patient> find(final String input) {
    // Matches a substring of firstName, lastName, phone or dob, but not email. For example, input
    // "12" finds a phone containing "12" or a dob containing "12". A % or _ in the input still
    // acts as a LIKE wildcard.
    final String _sql = "SELECT * FROM patient WHERE firstName LIKE '%' || ? || '%' OR lastName LIKE '%' || ? || '%' OR phone LIKE '%' || ? || '%' OR dob LIKE '%' || ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // The one argument fills all four placeholders; a null input binds NULL, so no row matches.
    for (int _argIndex = 1; _argIndex <= 4; _argIndex++) {
      if (input == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, input);
      }
    }
    return __queryList(_statement);
  }

  private List<Patient> __queryList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfInsuranceId = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceId");
      final int _cursorIndexOfInsuranceName = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceName");
      // Capacity is the row count; zero rows give an empty list, never null.
      final List<Patient> _result = new ArrayList<Patient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Patient _item = new Patient();
        // The id column is read as int to match Patient.id.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // getString returns null for a NULL column.
        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setBirthday(_cursor.getString(_cursorIndexOfBirthday));
        _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
        _item.setInsuranceId(_cursor.getString(_cursorIndexOfInsuranceId));
        _item.setInsuranceName(_cursor.getString(_cursorIndexOfInsuranceName));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps straight to int or String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
