/*
 * Stores and reads ResSave rows in one SQLite table through Room. The constructor builds three
 * entity adapters (insert, delete, update) and one shared delete-all statement, all on the same
 * RoomDatabase. Each write method runs its adapter or statement inside its own transaction. The
 * three read methods build a pooled query, run it, and turn each cursor row into a new ResSave,
 * looking up all twelve columns by name and mapping SQL NULL to a null String or byte array. Every
 * cursor and pooled query is closed or released in a finally block, so a failed read still gives
 * them back.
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

import com.alvatra.toothcolor.db.bd_class.ResSave;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ResSaveDAO_Impl implements ResSaveDAO {
  /**
   * Database that every adapter and statement below is bound to; it also supplies the transactions
   * the write methods open.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole ResSave with INSERT OR REPLACE; used only by insert.
   */
  private final EntityInsertionAdapter<ResSave> __insertionAdapterOfResSave;

  /**
   * Deletes by id only; used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<ResSave> __deletionAdapterOfResSave;

  /**
   * Rewrites every column of the row whose id matches; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<ResSave> __updateAdapterOfResSave;

  /**
   * One reusable DELETE statement shared between callers; it must be acquired before use and
   * released afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Only builds the adapters and the shared statement; no SQL runs until one of the DAO methods is
   * called.
   */
  public ResSaveDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResSave = new EntityInsertionAdapter<ResSave>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the database supplies the key: id 0 is
        // stored under a new key, while id 7 is written as 7. Under OR REPLACE a row that
        // conflicts with the new one is removed first instead of failing.
        return "INSERT OR REPLACE INTO `ResSave` (`id`,`Name`,`TestResult`,`smallres`,`dates`,`patterns`,`id_client`,`comment`,`procedure`,`diagnos`,`teeth_analyzed`,`imgzip`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResSave value) {
        // Parameter positions follow the column list above, from id at 1 through id_client at 7 to
        // imgzip at 12; changing the order on one side without the other writes values into the
        // wrong columns.
        stmt.bindLong(1, value.getId());
        // Each nullable field is bound with bindNull when it is null, because bindString and
        // bindBlob do not accept a null value.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTestResult() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTestResult());
        }
        if (value.getSmallres() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSmallres());
        }
        if (value.getDates() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDates());
        }
        if (value.getPatterns() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPatterns());
        }
        // id_client is bound with bindLong and has no null check, so it is always stored as a
        // number.
        stmt.bindLong(7, value.getId_client());
        if (value.getComment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComment());
        }
        if (value.getProcedure() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProcedure());
        }
        if (value.getDiagnos() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiagnos());
        }
        if (value.getTeeth_analyzed() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTeeth_analyzed());
        }
        if (value.getImgzip() == null) {
          stmt.bindNull(12);
        } else {
          // imgzip is the only blob column; its bytes are stored as they are.
          stmt.bindBlob(12, value.getImgzip());
        }
      }
    };
    this.__deletionAdapterOfResSave = new EntityDeletionOrUpdateAdapter<ResSave>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; no other field of the passed object is used.
        return "DELETE FROM `ResSave` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResSave value) {
        // Only the id is bound; a ResSave whose id matches no row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfResSave = new EntityDeletionOrUpdateAdapter<ResSave>(__db) {
      @Override
      public String createQuery() {
        // Both SET `id` and WHERE `id` take the object's own id, so the key never changes. OR
        // ABORT makes a constraint failure throw and undo this statement's changes.
        return "UPDATE OR ABORT `ResSave` SET `id` = ?,`Name` = ?,`TestResult` = ?,`smallres` = ?,`dates` = ?,`patterns` = ?,`id_client` = ?,`comment` = ?,`procedure` = ?,`diagnos` = ?,`teeth_analyzed` = ?,`imgzip` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResSave value) {
        // Parameters 1 to 12 are bound in the same order and with the same null handling as the
        // insert adapter.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTestResult() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTestResult());
        }
        if (value.getSmallres() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSmallres());
        }
        if (value.getDates() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDates());
        }
        if (value.getPatterns() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPatterns());
        }
        stmt.bindLong(7, value.getId_client());
        if (value.getComment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComment());
        }
        if (value.getProcedure() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProcedure());
        }
        if (value.getDiagnos() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiagnos());
        }
        if (value.getTeeth_analyzed() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTeeth_analyzed());
        }
        if (value.getImgzip() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindBlob(12, value.getImgzip());
        }
        // Parameter 13 is the WHERE key and repeats the id from parameter 1; an object whose id
        // matches no row updates nothing and raises no error.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // resSave differs in case from `ResSave` in the other queries, but SQLite compares ASCII
        // names without regard to case, so both name the same table. With no WHERE clause, every
        // row is removed.
        final String _query = "DELETE FROM resSave";
        return _query;
      }
    };
  }

  /**
   * Saves one ResSave as a new row, or as a replacement when it conflicts with an existing row.
   */
  @Override
  public void insert(final ResSave resSave) {
    // Room throws here if the call is made inside a suspending transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write all or nothing: if the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfResSave.insert(resSave);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals resSave's id, inside its own transaction.
   */
  @Override
  public void delete(final ResSave resSave) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; the number of affected rows it returns is not
      // used here.
      __deletionAdapterOfResSave.handle(resSave);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has resSave's id with all of resSave's fields.
   */
  @Override
  public void update(final ResSave resSave) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so the caller cannot tell a missed id from a
      // successful update.
      __updateAdapterOfResSave.handle(resSave);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of the table in one transaction.
   */
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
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

  /**
   * Returns every stored row, in the order SQLite yields them, since the query has no ORDER BY.
   */
  @Override
  public List<ResSave> getAll() {
    final String _sql = "SELECT * FROM resSave";
    // Pooled query with 0 bind arguments; it has to be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once per query, and the lookup throws if a column is
      // missing, so a renamed column fails here rather than filling the wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfTestResult = CursorUtil.getColumnIndexOrThrow(_cursor, "TestResult");
      final int _cursorIndexOfSmallres = CursorUtil.getColumnIndexOrThrow(_cursor, "smallres");
      final int _cursorIndexOfDates = CursorUtil.getColumnIndexOrThrow(_cursor, "dates");
      final int _cursorIndexOfPatterns = CursorUtil.getColumnIndexOrThrow(_cursor, "patterns");
      final int _cursorIndexOfIdClient = CursorUtil.getColumnIndexOrThrow(_cursor, "id_client");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfProcedure = CursorUtil.getColumnIndexOrThrow(_cursor, "procedure");
      final int _cursorIndexOfDiagnos = CursorUtil.getColumnIndexOrThrow(_cursor, "diagnos");
      final int _cursorIndexOfTeethAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "teeth_analyzed");
      final int _cursorIndexOfImgzip = CursorUtil.getColumnIndexOrThrow(_cursor, "imgzip");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<ResSave> _result = new ArrayList<ResSave>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0, and the
      // loop ends when no row is left.
      while(_cursor.moveToNext()) {
        final ResSave _item;
        _item = new ResSave();
        // id and id_client are read with getInt.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpName;
        // isNull is checked first so that a SQL NULL becomes a Java null in the object.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpTestResult;
        if (_cursor.isNull(_cursorIndexOfTestResult)) {
          _tmpTestResult = null;
        } else {
          _tmpTestResult = _cursor.getString(_cursorIndexOfTestResult);
        }
        _item.setTestResult(_tmpTestResult);
        final String _tmpSmallres;
        if (_cursor.isNull(_cursorIndexOfSmallres)) {
          _tmpSmallres = null;
        } else {
          _tmpSmallres = _cursor.getString(_cursorIndexOfSmallres);
        }
        _item.setSmallres(_tmpSmallres);
        final String _tmpDates;
        if (_cursor.isNull(_cursorIndexOfDates)) {
          _tmpDates = null;
        } else {
          _tmpDates = _cursor.getString(_cursorIndexOfDates);
        }
        _item.setDates(_tmpDates);
        final String _tmpPatterns;
        if (_cursor.isNull(_cursorIndexOfPatterns)) {
          _tmpPatterns = null;
        } else {
          _tmpPatterns = _cursor.getString(_cursorIndexOfPatterns);
        }
        _item.setPatterns(_tmpPatterns);
        _item.setId_client(_cursor.getInt(_cursorIndexOfIdClient));
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final String _tmpProcedure;
        if (_cursor.isNull(_cursorIndexOfProcedure)) {
          _tmpProcedure = null;
        } else {
          _tmpProcedure = _cursor.getString(_cursorIndexOfProcedure);
        }
        _item.setProcedure(_tmpProcedure);
        final String _tmpDiagnos;
        if (_cursor.isNull(_cursorIndexOfDiagnos)) {
          _tmpDiagnos = null;
        } else {
          _tmpDiagnos = _cursor.getString(_cursorIndexOfDiagnos);
        }
        _item.setDiagnos(_tmpDiagnos);
        final String _tmpTeeth_analyzed;
        if (_cursor.isNull(_cursorIndexOfTeethAnalyzed)) {
          _tmpTeeth_analyzed = null;
        } else {
          _tmpTeeth_analyzed = _cursor.getString(_cursorIndexOfTeethAnalyzed);
        }
        _item.setTeeth_analyzed(_tmpTeeth_analyzed);
        final byte[] _tmpImgzip;
        if (_cursor.isNull(_cursorIndexOfImgzip)) {
          _tmpImgzip = null;
        } else {
          // The blob is read as a byte array; a NULL column leaves imgzip null.
          _tmpImgzip = _cursor.getBlob(_cursorIndexOfImgzip);
        }
        _item.setImgzip(_tmpImgzip);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, so the query is returned only
      // after the result is finished.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the one row whose id equals the argument, or returns null.
   */
  @Override
  public ResSave getById(final long employeeId) {
    final String _sql = "SELECT * FROM resSave WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound as a long to the single placeholder, at index 1.
    _statement.bindLong(_argIndex, employeeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfTestResult = CursorUtil.getColumnIndexOrThrow(_cursor, "TestResult");
      final int _cursorIndexOfSmallres = CursorUtil.getColumnIndexOrThrow(_cursor, "smallres");
      final int _cursorIndexOfDates = CursorUtil.getColumnIndexOrThrow(_cursor, "dates");
      final int _cursorIndexOfPatterns = CursorUtil.getColumnIndexOrThrow(_cursor, "patterns");
      final int _cursorIndexOfIdClient = CursorUtil.getColumnIndexOrThrow(_cursor, "id_client");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfProcedure = CursorUtil.getColumnIndexOrThrow(_cursor, "procedure");
      final int _cursorIndexOfDiagnos = CursorUtil.getColumnIndexOrThrow(_cursor, "diagnos");
      final int _cursorIndexOfTeethAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "teeth_analyzed");
      final int _cursorIndexOfImgzip = CursorUtil.getColumnIndexOrThrow(_cursor, "imgzip");
      final ResSave _result;
      // Only the first row is mapped. If no row matches, the method returns null instead of
      // throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new ResSave();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpTestResult;
        if (_cursor.isNull(_cursorIndexOfTestResult)) {
          _tmpTestResult = null;
        } else {
          _tmpTestResult = _cursor.getString(_cursorIndexOfTestResult);
        }
        _result.setTestResult(_tmpTestResult);
        final String _tmpSmallres;
        if (_cursor.isNull(_cursorIndexOfSmallres)) {
          _tmpSmallres = null;
        } else {
          _tmpSmallres = _cursor.getString(_cursorIndexOfSmallres);
        }
        _result.setSmallres(_tmpSmallres);
        final String _tmpDates;
        if (_cursor.isNull(_cursorIndexOfDates)) {
          _tmpDates = null;
        } else {
          _tmpDates = _cursor.getString(_cursorIndexOfDates);
        }
        _result.setDates(_tmpDates);
        final String _tmpPatterns;
        if (_cursor.isNull(_cursorIndexOfPatterns)) {
          _tmpPatterns = null;
        } else {
          _tmpPatterns = _cursor.getString(_cursorIndexOfPatterns);
        }
        _result.setPatterns(_tmpPatterns);
        _result.setId_client(_cursor.getInt(_cursorIndexOfIdClient));
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _result.setComment(_tmpComment);
        final String _tmpProcedure;
        if (_cursor.isNull(_cursorIndexOfProcedure)) {
          _tmpProcedure = null;
        } else {
          _tmpProcedure = _cursor.getString(_cursorIndexOfProcedure);
        }
        _result.setProcedure(_tmpProcedure);
        final String _tmpDiagnos;
        if (_cursor.isNull(_cursorIndexOfDiagnos)) {
          _tmpDiagnos = null;
        } else {
          _tmpDiagnos = _cursor.getString(_cursorIndexOfDiagnos);
        }
        _result.setDiagnos(_tmpDiagnos);
        final String _tmpTeeth_analyzed;
        if (_cursor.isNull(_cursorIndexOfTeethAnalyzed)) {
          _tmpTeeth_analyzed = null;
        } else {
          _tmpTeeth_analyzed = _cursor.getString(_cursorIndexOfTeethAnalyzed);
        }
        _result.setTeeth_analyzed(_tmpTeeth_analyzed);
        final byte[] _tmpImgzip;
        if (_cursor.isNull(_cursorIndexOfImgzip)) {
          _tmpImgzip = null;
        } else {
          _tmpImgzip = _cursor.getBlob(_cursorIndexOfImgzip);
        }
        _result.setImgzip(_tmpImgzip);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // As in getAll, the pooled query goes back to the pool even when mapping throws.
      _statement.release();
    }
  }

  /**
   * Returns every row whose id_client equals the argument.
   */
  @Override
  public List<ResSave> getAllPatient(final int id_patient) {
    final String _sql = "SELECT * FROM resSave WHERE id_client = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for binding, so id_patient 5 matches rows where
    // id_client is 5.
    _statement.bindLong(_argIndex, id_patient);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfTestResult = CursorUtil.getColumnIndexOrThrow(_cursor, "TestResult");
      final int _cursorIndexOfSmallres = CursorUtil.getColumnIndexOrThrow(_cursor, "smallres");
      final int _cursorIndexOfDates = CursorUtil.getColumnIndexOrThrow(_cursor, "dates");
      final int _cursorIndexOfPatterns = CursorUtil.getColumnIndexOrThrow(_cursor, "patterns");
      final int _cursorIndexOfIdClient = CursorUtil.getColumnIndexOrThrow(_cursor, "id_client");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfProcedure = CursorUtil.getColumnIndexOrThrow(_cursor, "procedure");
      final int _cursorIndexOfDiagnos = CursorUtil.getColumnIndexOrThrow(_cursor, "diagnos");
      final int _cursorIndexOfTeethAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "teeth_analyzed");
      final int _cursorIndexOfImgzip = CursorUtil.getColumnIndexOrThrow(_cursor, "imgzip");
      // When no row has that id_client, the list is empty, not null.
      final List<ResSave> _result = new ArrayList<ResSave>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResSave _item;
        _item = new ResSave();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpTestResult;
        if (_cursor.isNull(_cursorIndexOfTestResult)) {
          _tmpTestResult = null;
        } else {
          _tmpTestResult = _cursor.getString(_cursorIndexOfTestResult);
        }
        _item.setTestResult(_tmpTestResult);
        final String _tmpSmallres;
        if (_cursor.isNull(_cursorIndexOfSmallres)) {
          _tmpSmallres = null;
        } else {
          _tmpSmallres = _cursor.getString(_cursorIndexOfSmallres);
        }
        _item.setSmallres(_tmpSmallres);
        final String _tmpDates;
        if (_cursor.isNull(_cursorIndexOfDates)) {
          _tmpDates = null;
        } else {
          _tmpDates = _cursor.getString(_cursorIndexOfDates);
        }
        _item.setDates(_tmpDates);
        final String _tmpPatterns;
        if (_cursor.isNull(_cursorIndexOfPatterns)) {
          _tmpPatterns = null;
        } else {
          _tmpPatterns = _cursor.getString(_cursorIndexOfPatterns);
        }
        _item.setPatterns(_tmpPatterns);
        _item.setId_client(_cursor.getInt(_cursorIndexOfIdClient));
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.setComment(_tmpComment);
        final String _tmpProcedure;
        if (_cursor.isNull(_cursorIndexOfProcedure)) {
          _tmpProcedure = null;
        } else {
          _tmpProcedure = _cursor.getString(_cursorIndexOfProcedure);
        }
        _item.setProcedure(_tmpProcedure);
        final String _tmpDiagnos;
        if (_cursor.isNull(_cursorIndexOfDiagnos)) {
          _tmpDiagnos = null;
        } else {
          _tmpDiagnos = _cursor.getString(_cursorIndexOfDiagnos);
        }
        _item.setDiagnos(_tmpDiagnos);
        final String _tmpTeeth_analyzed;
        if (_cursor.isNull(_cursorIndexOfTeethAnalyzed)) {
          _tmpTeeth_analyzed = null;
        } else {
          _tmpTeeth_analyzed = _cursor.getString(_cursorIndexOfTeethAnalyzed);
        }
        _item.setTeeth_analyzed(_tmpTeeth_analyzed);
        final byte[] _tmpImgzip;
        if (_cursor.isNull(_cursorIndexOfImgzip)) {
          _tmpImgzip = null;
        } else {
          _tmpImgzip = _cursor.getBlob(_cursorIndexOfImgzip);
        }
        _item.setImgzip(_tmpImgzip);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: every column here is read and written with the cursor's and statement's
   * own long, string and blob methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
