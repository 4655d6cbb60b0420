/*
 * Carries out each MyCurrentInfos storage operation against one RoomDatabase. The constructor
 * prepares three entity adapters and one shared statement, and their SQL fixes the column order
 * used by every bind. Each write method wraps its adapter or statement in a database transaction.
 * The two reads borrow a pooled query, walk the cursor and rebuild entities column by column. Four
 * object-valued fields (dental notation, current license, payment info and data) pass through
 * static converters to text on write and back on read, so bind code, reader code, column list and
 * converters must all change together.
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

import com.alvatra.toothcolor.db.bd_class.DataConv;
import com.alvatra.toothcolor.db.bd_class.myinfo.LicenseConverter;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.db.bd_class.myinfo.PayInfoConvertor;
import com.alvatra.toothcolor.db.bd_class.myinfo.dNotationConvrt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All fields are final and set once by the constructor, so every call reuses the same adapters and
 * shared statement instead of holding any per-call state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyInfoDAO_Impl implements MyInfoDAO {
  // Database that owns the transactions begun below and on which the adapters and pooled queries
  // compile their statements.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement so insert calls can reuse it instead of preparing new
  // SQL each time.
  private final EntityInsertionAdapter<MyCurrentInfos> __insertionAdapterOfMyCurrentInfos;

  // Delete adapter keyed only by the entity's id.
  private final EntityDeletionOrUpdateAdapter<MyCurrentInfos> __deletionAdapterOfMyCurrentInfos;

  // Update adapter that rewrites all columns of the row found by the entity's id.
  private final EntityDeletionOrUpdateAdapter<MyCurrentInfos> __updateAdapterOfMyCurrentInfos;

  // Parameterless DELETE used by nukeTable; it must be acquired before use and released afterwards
  // so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Only builds adapter and statement objects; no SQL runs until one of the DAO methods is called.
  public MyInfoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyCurrentInfos = new EntityInsertionAdapter<MyCurrentInfos>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 18 below. nullif(?, 0) sends an id of 0
        // as NULL, so an entity whose id was never set is not stored with a literal 0. OR REPLACE
        // removes any existing row that clashes on a unique or primary key before inserting the
        // new one.
        return "INSERT OR REPLACE INTO `MyCurrentInfos` (`id`,`phone`,`firstName`,`lastName`,`license`,`dentalNotation`,`language`,`clinicName`,`clinicEmail`,`currentLicense`,`numberOfEmployeeLicences`,`employeesHasExpiredLicences`,`type`,`paymentInfo`,`lic_number_colorm`,`data`,`status`,`macAddress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCurrentInfos value) {
        // Position 1 always gets the id; a value of 0 reaches the table as NULL through nullif in
        // the SQL.
        stmt.bindLong(1, value.getId());
        // Every nullable String column follows this pattern: a null field binds SQL NULL, and the
        // readers turn NULL back into null, so nulls survive a round trip unchanged.
        if (value.getPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhone());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getLicense() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLicense());
        }
        // Object fields are turned into text by a static converter before binding. Whatever string
        // it returns is stored, a null result is stored as NULL, and the same converter's
        // fromString must accept this text when rows are read back.
        final String _tmp = dNotationConvrt.fromArrayList(value.getDentalNotation());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        if (value.getClinicName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClinicName());
        }
        if (value.getClinicEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getClinicEmail());
        }
        // Position 10 holds the converted current license; both readers hand this column to
        // LicenseConverter.fromString.
        final String _tmp_1 = LicenseConverter.fromArrayList(value.getCurrentLicense());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getNumberOfEmployeeLicences() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNumberOfEmployeeLicences());
        }
        if (value.getEmployeesHasExpiredLicences() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmployeesHasExpiredLicences());
        }
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        // Position 14 holds the converted payment info, read back through
        // PayInfoConvertor.fromString.
        final String _tmp_2 = PayInfoConvertor.fromArrayList(value.getPaymentInfo());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        if (value.getLic_number_colorm() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLic_number_colorm());
        }
        // Position 16 holds the converted data object, read back through DataConv.fromString.
        final String _tmp_3 = DataConv.fromArrayList(value.getData());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStatus());
        }
        // Position 18 is the last placeholder; a new column needs a new position here, in the SQL
        // above, in the update adapter and in both readers.
        if (value.getMacAddress() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMacAddress());
        }
      }
    };
    this.__deletionAdapterOfMyCurrentInfos = new EntityDeletionOrUpdateAdapter<MyCurrentInfos>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row; all other fields of the entity are ignored, and an id
        // that matches no row deletes nothing and raises no error.
        return "DELETE FROM `MyCurrentInfos` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCurrentInfos value) {
        // The single placeholder is the WHERE id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMyCurrentInfos = new EntityDeletionOrUpdateAdapter<MyCurrentInfos>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten from the entity, and the row is found by the id
        // bound again at position 19. OR ABORT makes a constraint violation throw, which skips
        // setTransactionSuccessful in update so the transaction rolls back. An id that matches no
        // row changes nothing.
        return "UPDATE OR ABORT `MyCurrentInfos` SET `id` = ?,`phone` = ?,`firstName` = ?,`lastName` = ?,`license` = ?,`dentalNotation` = ?,`language` = ?,`clinicName` = ?,`clinicEmail` = ?,`currentLicense` = ?,`numberOfEmployeeLicences` = ?,`employeesHasExpiredLicences` = ?,`type` = ?,`paymentInfo` = ?,`lic_number_colorm` = ?,`data` = ?,`status` = ?,`macAddress` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCurrentInfos value) {
        // Positions 1 to 18 mirror the insert binding, except that the id here is bound as is,
        // without nullif.
        stmt.bindLong(1, value.getId());
        if (value.getPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhone());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getLicense() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLicense());
        }
        // Same dental notation conversion as on insert, so an updated row reads back exactly as an
        // inserted one would.
        final String _tmp = dNotationConvrt.fromArrayList(value.getDentalNotation());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        if (value.getClinicName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClinicName());
        }
        if (value.getClinicEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getClinicEmail());
        }
        // Position 10 again takes the converted current license, as on insert.
        final String _tmp_1 = LicenseConverter.fromArrayList(value.getCurrentLicense());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getNumberOfEmployeeLicences() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNumberOfEmployeeLicences());
        }
        if (value.getEmployeesHasExpiredLicences() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmployeesHasExpiredLicences());
        }
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        final String _tmp_2 = PayInfoConvertor.fromArrayList(value.getPaymentInfo());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        if (value.getLic_number_colorm() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLic_number_colorm());
        }
        // Position 16 again takes the converted data object, as on insert.
        final String _tmp_3 = DataConv.fromArrayList(value.getData());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStatus());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMacAddress());
        }
        // The WHERE placeholder reads the same getter as position 1, so the SET keeps the id
        // unchanged. Example: an entity with id 7 binds 7 at positions 1 and 19, giving SET id = 7
        // ... WHERE id = 7.
        stmt.bindLong(19, value.getId());
      }
    };
    // One compiled DELETE reused across nukeTable calls instead of being prepared each time.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mycurrentinfos";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MyCurrentInfos myCurrentInfos) {
    // Guards against running this blocking call inside a suspending Room transaction on the wrong
    // thread.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back, so a failed insert leaves the table as it was.
    __db.beginTransaction();
    try {
      // Binds all 18 columns through the insertion adapter and executes the statement.
      __insertionAdapterOfMyCurrentInfos.insert(myCurrentInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MyCurrentInfos myCurrentInfos) {
    // Same thread guard as insert.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and executes; the count of deleted rows it reports is discarded here,
      // so a missing row goes unnoticed by the caller.
      __deletionAdapterOfMyCurrentInfos.handle(myCurrentInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Callers must pass an entity whose id already exists in the table for anything to change.
  @Override
  public void update(final MyCurrentInfos myCurrentInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is discarded, so updating a row that is not there
      // is silent.
      __updateAdapterOfMyCurrentInfos.handle(myCurrentInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends,
    // inside finally, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it affects zero rows and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<MyCurrentInfos> getAll() {
    final String _sql = "SELECT * FROM mycurrentinfos";
    // Borrows a pooled query object sized for zero arguments; release in the finally block hands
    // it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned rather than a copied one, and null means no
    // cancellation signal; no transaction is opened for this read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop. getColumnIndexOrThrow throws if a named
      // column is missing, so a table out of step with the entity fails here instead of filling
      // wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
      final int _cursorIndexOfDentalNotation = CursorUtil.getColumnIndexOrThrow(_cursor, "dentalNotation");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfClinicName = CursorUtil.getColumnIndexOrThrow(_cursor, "clinicName");
      final int _cursorIndexOfClinicEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clinicEmail");
      final int _cursorIndexOfCurrentLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLicense");
      final int _cursorIndexOfNumberOfEmployeeLicences = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfEmployeeLicences");
      final int _cursorIndexOfEmployeesHasExpiredLicences = CursorUtil.getColumnIndexOrThrow(_cursor, "employeesHasExpiredLicences");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPaymentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfo");
      final int _cursorIndexOfLicNumberColorm = CursorUtil.getColumnIndexOrThrow(_cursor, "lic_number_colorm");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<MyCurrentInfos> _result = new ArrayList<MyCurrentInfos>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyCurrentInfos _item;
        // A fresh entity per row, filled through setters in column order.
        _item = new MyCurrentInfos();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmp;
        // A NULL column becomes a null field, matching how the write side binds null fields as
        // NULL.
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLicense)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLicense);
        }
        _item.setLicense(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDentalNotation)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDentalNotation);
        }
        // The stored text, or null when the column is NULL, goes to the converter, which alone
        // decides what a missing value becomes.
        final com.alvatra.toothcolor.db.bd_class.myinfo.DentalNotation _tmp_5;
        _tmp_5 = dNotationConvrt.fromString(_tmp_4);
        _item.setDentalNotation(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfClinicName)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfClinicName);
        }
        _item.setClinicName(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfClinicEmail)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfClinicEmail);
        }
        _item.setClinicEmail(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCurrentLicense)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCurrentLicense);
        }
        // The current license text goes through the same converter used when binding position 10.
        final com.alvatra.toothcolor.db.bd_class.myinfo.CurLicense _tmp_10;
        _tmp_10 = LicenseConverter.fromString(_tmp_9);
        _item.setCurrentLicense(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfNumberOfEmployeeLicences)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfNumberOfEmployeeLicences);
        }
        _item.setNumberOfEmployeeLicences(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEmployeesHasExpiredLicences)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfEmployeesHasExpiredLicences);
        }
        _item.setEmployeesHasExpiredLicences(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfPaymentInfo);
        }
        // Payment info text is rebuilt by the converter paired with position 14.
        final com.alvatra.toothcolor.db.bd_class.myinfo.PaymentInfo _tmp_15;
        _tmp_15 = PayInfoConvertor.fromString(_tmp_14);
        _item.setPaymentInfo(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfLicNumberColorm)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfLicNumberColorm);
        }
        _item.setLic_number_colorm(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfData);
        }
        // The data column is rebuilt into its login Data object by DataConv, the counterpart of
        // position 16.
        final com.alvatra.toothcolor.activity.login.Data _tmp_18;
        _tmp_18 = DataConv.fromString(_tmp_17);
        _item.setData(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _item.setMacAddress(_tmp_20);
        // Rows are appended in cursor order; the query has no ORDER BY, so that order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a converter or setter throws
      // partway through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MyCurrentInfos getById(final long idd) {
    // Same column mapping as getAll, but filtered by one bound id.
    final String _sql = "SELECT * FROM mycurrentinfos WHERE id = ?";
    // Pooled query sized for one argument, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the requested id at position 1; the long is passed through unchanged.
    _statement.bindLong(_argIndex, idd);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolved before moveToFirst, so a missing column throws even when no row matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
      final int _cursorIndexOfDentalNotation = CursorUtil.getColumnIndexOrThrow(_cursor, "dentalNotation");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfClinicName = CursorUtil.getColumnIndexOrThrow(_cursor, "clinicName");
      final int _cursorIndexOfClinicEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clinicEmail");
      final int _cursorIndexOfCurrentLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLicense");
      final int _cursorIndexOfNumberOfEmployeeLicences = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfEmployeeLicences");
      final int _cursorIndexOfEmployeesHasExpiredLicences = CursorUtil.getColumnIndexOrThrow(_cursor, "employeesHasExpiredLicences");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPaymentInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfo");
      final int _cursorIndexOfLicNumberColorm = CursorUtil.getColumnIndexOrThrow(_cursor, "lic_number_colorm");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final MyCurrentInfos _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new MyCurrentInfos();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFirstName);
        }
        _result.setFirstName(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLastName);
        }
        _result.setLastName(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLicense)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLicense);
        }
        _result.setLicense(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDentalNotation)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDentalNotation);
        }
        final com.alvatra.toothcolor.db.bd_class.myinfo.DentalNotation _tmp_5;
        _tmp_5 = dNotationConvrt.fromString(_tmp_4);
        _result.setDentalNotation(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfClinicName)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfClinicName);
        }
        _result.setClinicName(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfClinicEmail)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfClinicEmail);
        }
        _result.setClinicEmail(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCurrentLicense)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCurrentLicense);
        }
        final com.alvatra.toothcolor.db.bd_class.myinfo.CurLicense _tmp_10;
        _tmp_10 = LicenseConverter.fromString(_tmp_9);
        _result.setCurrentLicense(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfNumberOfEmployeeLicences)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfNumberOfEmployeeLicences);
        }
        _result.setNumberOfEmployeeLicences(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEmployeesHasExpiredLicences)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfEmployeesHasExpiredLicences);
        }
        _result.setEmployeesHasExpiredLicences(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfPaymentInfo);
        }
        final com.alvatra.toothcolor.db.bd_class.myinfo.PaymentInfo _tmp_15;
        _tmp_15 = PayInfoConvertor.fromString(_tmp_14);
        _result.setPaymentInfo(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfLicNumberColorm)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfLicNumberColorm);
        }
        _result.setLic_number_colorm(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfData);
        }
        final com.alvatra.toothcolor.activity.login.Data _tmp_18;
        _tmp_18 = DataConv.fromString(_tmp_17);
        _result.setData(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _result.setMacAddress(_tmp_20);
      } else {
        // No matching id gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: the converters above are called statically, so the database need supply
  // no converter instances for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
