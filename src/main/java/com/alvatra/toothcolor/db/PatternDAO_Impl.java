/*
 * Saves, changes, deletes and reads Pattern rows in a Room database. The constructor builds four
 * statements once against the same RoomDatabase: an insert adapter, a delete adapter, an update
 * adapter and a shared statement that deletes every row. Each write method runs one of them inside
 * its own transaction. The three read methods map every column of each cursor row onto a new
 * Pattern, and always close the cursor and release the query. The list fields zones, lincolors and
 * matrix are written as strings through ListZNConvrt, ConvertLINCOLOR and ConvIntArray and read
 * back through the fromString method of the same class, so each column has to keep the same
 * converter on both paths.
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

import com.alvatra.toothcolor.db.bd_class.Pattern;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PatternDAO_Impl implements PatternDAO {
  /**
   * Database that all adapters and queries run against; each write method opens and ends its
   * transaction here around one statement.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Pattern with INSERT OR REPLACE and is reused by every insert call.
   */
  private final EntityInsertionAdapter<Pattern> __insertionAdapterOfPattern;

  /**
   * Deletes one row, matched on id alone.
   */
  private final EntityDeletionOrUpdateAdapter<Pattern> __deletionAdapterOfPattern;

  /**
   * Rewrites every column of the row whose id equals the Pattern's id.
   */
  private final EntityDeletionOrUpdateAdapter<Pattern> __updateAdapterOfPattern;

  /**
   * Pooled statement that deletes every row; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public PatternDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPattern = new EntityInsertionAdapter<Pattern>(__db) {
      @Override
      public String createQuery() {
        // The column list and its eleven placeholders fix the bind indexes below. nullif turns an
        // id of 0 into NULL, so a new Pattern with id 0 is inserted without an explicit key. A
        // nonzero id that already exists replaces that row.
        return "INSERT OR REPLACE INTO `Pattern` (`id`,`defaultShadeGuideId`,`Name`,`ImgTest`,`img_clbrt`,`img_clbrt_angle`,`zones`,`is_use`,`lincolors`,`url_img`,`matrix`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pattern value) {
        // Indexes follow the column order of the query, from 1 for id to 11 for matrix; changing
        // the order on one side only would write values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDefaultShadeGuideId());
        // A null string is bound as SQL NULL rather than passed to bindString; the other nullable
        // text fields follow the same rule.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImgTest() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImgTest());
        }
        if (value.getImg_clbrt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg_clbrt());
        }
        stmt.bindLong(6, value.getImg_clbrt_angle());
        // The zones list is stored as the string ListZNConvrt produces, and a null result is
        // stored as NULL.
        final String _tmp = ListZNConvrt.fromArrayList(value.getZones());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // The boolean is stored as 1 or 0, which the is_use = 1 filter in getAllActive relies on.
        final int _tmp_1 = value.isIs_use() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // The lincolors list goes through ConvertLINCOLOR, and NULL is stored when it returns
        // null.
        final String _tmp_2 = ConvertLINCOLOR.fromArrayList(value.getLincolors());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getUrl_img() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl_img());
        }
        // The matrix field goes through ConvIntArray, and NULL is stored when it returns null.
        final String _tmp_3 = ConvIntArray.fromArrayList(value.getMatrix());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfPattern = new EntityDeletionOrUpdateAdapter<Pattern>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the given Pattern do not affect which row
        // is removed.
        return "DELETE FROM `Pattern` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pattern value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPattern = new EntityDeletionOrUpdateAdapter<Pattern>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: the first eleven set the columns and the twelfth selects the row.
        // OR ABORT stops the statement on a constraint violation. A Pattern whose id matches no
        // row changes nothing.
        return "UPDATE OR ABORT `Pattern` SET `id` = ?,`defaultShadeGuideId` = ?,`Name` = ?,`ImgTest` = ?,`img_clbrt` = ?,`img_clbrt_angle` = ?,`zones` = ?,`is_use` = ?,`lincolors` = ?,`url_img` = ?,`matrix` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pattern value) {
        // Bindings 1 to 11 repeat the insert adapter's order exactly and must be changed together
        // with it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDefaultShadeGuideId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImgTest() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImgTest());
        }
        if (value.getImg_clbrt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg_clbrt());
        }
        stmt.bindLong(6, value.getImg_clbrt_angle());
        final String _tmp = ListZNConvrt.fromArrayList(value.getZones());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final int _tmp_1 = value.isIs_use() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final String _tmp_2 = ConvertLINCOLOR.fromArrayList(value.getLincolors());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getUrl_img() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl_img());
        }
        final String _tmp_3 = ConvIntArray.fromArrayList(value.getMatrix());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // The WHERE clause gets the same id as the SET clause, so the row keeps its key. Changing
        // a Pattern's id therefore points the update at a different row instead of renumbering
        // this one.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of the table; SQLite table names are case-insensitive, so this reaches
        // the Pattern table.
        final String _query = "DELETE FROM pattern";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Pattern pattern) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw, so a failed insert is
    // rolled back when endTransaction runs in finally.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPattern.insert(pattern);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Pattern pattern) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one entity; a Pattern whose id matches no row deletes
      // nothing.
      __deletionAdapterOfPattern.handle(pattern);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Pattern pattern) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with insert, a thrown update skips setTransactionSuccessful, and the transaction is
      // rolled back.
      __updateAdapterOfPattern.handle(pattern);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins and released in finally after
    // endTransaction, so it goes back to the pool even if the delete throws.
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
  public List<Pattern> getAll() {
    final String _sql = "SELECT * FROM pattern";
    // The query has no arguments, so it is acquired with 0 bind slots; it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query and reused for every row; a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDefaultShadeGuideId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShadeGuideId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfImgTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ImgTest");
      final int _cursorIndexOfImgClbrt = CursorUtil.getColumnIndexOrThrow(_cursor, "img_clbrt");
      final int _cursorIndexOfImgClbrtAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "img_clbrt_angle");
      final int _cursorIndexOfZones = CursorUtil.getColumnIndexOrThrow(_cursor, "zones");
      final int _cursorIndexOfIsUse = CursorUtil.getColumnIndexOrThrow(_cursor, "is_use");
      final int _cursorIndexOfLincolors = CursorUtil.getColumnIndexOrThrow(_cursor, "lincolors");
      final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "url_img");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<Pattern> _result = new ArrayList<Pattern>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Pattern _item;
        _item = new Pattern();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDefaultShadeGuideId(_cursor.getInt(_cursorIndexOfDefaultShadeGuideId));
        final String _tmpName;
        // isNull is checked first so that a NULL column becomes a null field; every nullable text
        // column below is read the same way.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpImgTest;
        if (_cursor.isNull(_cursorIndexOfImgTest)) {
          _tmpImgTest = null;
        } else {
          _tmpImgTest = _cursor.getString(_cursorIndexOfImgTest);
        }
        _item.setImgTest(_tmpImgTest);
        final String _tmpImg_clbrt;
        if (_cursor.isNull(_cursorIndexOfImgClbrt)) {
          _tmpImg_clbrt = null;
        } else {
          _tmpImg_clbrt = _cursor.getString(_cursorIndexOfImgClbrt);
        }
        _item.setImg_clbrt(_tmpImg_clbrt);
        _item.setImg_clbrt_angle(_cursor.getInt(_cursorIndexOfImgClbrtAngle));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfZones)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfZones);
        }
        // The stored string, or null, goes to the matching fromString, so the list comes back
        // through the class that wrote it.
        _item.setZones(ListZNConvrt.fromString(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUse);
        // Any nonzero value counts as in use, not only 1.
        _item.setIs_use(_tmp_1 != 0);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLincolors)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLincolors);
        }
        _item.setLincolors(ConvertLINCOLOR.fromString(_tmp_2));
        final String _tmpUrl_img;
        if (_cursor.isNull(_cursorIndexOfUrlImg)) {
          _tmpUrl_img = null;
        } else {
          _tmpUrl_img = _cursor.getString(_cursorIndexOfUrlImg);
        }
        _item.setUrl_img(_tmpUrl_img);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMatrix)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMatrix);
        }
        _item.setMatrix(ConvIntArray.fromString(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit, including an exception thrown
      // by a column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Pattern getById(final long employeeId) {
    // The parameter is the id of the pattern and is bound as the single argument of the WHERE
    // clause.
    final String _sql = "SELECT * FROM pattern WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound with bindLong, so the full long value reaches the query.
    _statement.bindLong(_argIndex, employeeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDefaultShadeGuideId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShadeGuideId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfImgTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ImgTest");
      final int _cursorIndexOfImgClbrt = CursorUtil.getColumnIndexOrThrow(_cursor, "img_clbrt");
      final int _cursorIndexOfImgClbrtAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "img_clbrt_angle");
      final int _cursorIndexOfZones = CursorUtil.getColumnIndexOrThrow(_cursor, "zones");
      final int _cursorIndexOfIsUse = CursorUtil.getColumnIndexOrThrow(_cursor, "is_use");
      final int _cursorIndexOfLincolors = CursorUtil.getColumnIndexOrThrow(_cursor, "lincolors");
      final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "url_img");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final Pattern _result;
      // Only the first matching row is mapped; when no row matches, the method returns null
      // instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new Pattern();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setDefaultShadeGuideId(_cursor.getInt(_cursorIndexOfDefaultShadeGuideId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpImgTest;
        if (_cursor.isNull(_cursorIndexOfImgTest)) {
          _tmpImgTest = null;
        } else {
          _tmpImgTest = _cursor.getString(_cursorIndexOfImgTest);
        }
        _result.setImgTest(_tmpImgTest);
        final String _tmpImg_clbrt;
        if (_cursor.isNull(_cursorIndexOfImgClbrt)) {
          _tmpImg_clbrt = null;
        } else {
          _tmpImg_clbrt = _cursor.getString(_cursorIndexOfImgClbrt);
        }
        _result.setImg_clbrt(_tmpImg_clbrt);
        _result.setImg_clbrt_angle(_cursor.getInt(_cursorIndexOfImgClbrtAngle));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfZones)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfZones);
        }
        _result.setZones(ListZNConvrt.fromString(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUse);
        _result.setIs_use(_tmp_1 != 0);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLincolors)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLincolors);
        }
        _result.setLincolors(ConvertLINCOLOR.fromString(_tmp_2));
        final String _tmpUrl_img;
        if (_cursor.isNull(_cursorIndexOfUrlImg)) {
          _tmpUrl_img = null;
        } else {
          _tmpUrl_img = _cursor.getString(_cursorIndexOfUrlImg);
        }
        _result.setUrl_img(_tmpUrl_img);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMatrix)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMatrix);
        }
        // The matrix column is read back through ConvIntArray, the class the adapters write it
        // with.
        _result.setMatrix(ConvIntArray.fromString(_tmp_3));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Pattern> getAllActive() {
    // Keeps only rows whose is_use is exactly 1, the value both adapters write for true. A row
    // holding another nonzero value is skipped here, although the mapping below would read it as
    // true.
    final String _sql = "SELECT * FROM pattern  WHERE is_use = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDefaultShadeGuideId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultShadeGuideId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfImgTest = CursorUtil.getColumnIndexOrThrow(_cursor, "ImgTest");
      final int _cursorIndexOfImgClbrt = CursorUtil.getColumnIndexOrThrow(_cursor, "img_clbrt");
      final int _cursorIndexOfImgClbrtAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "img_clbrt_angle");
      final int _cursorIndexOfZones = CursorUtil.getColumnIndexOrThrow(_cursor, "zones");
      final int _cursorIndexOfIsUse = CursorUtil.getColumnIndexOrThrow(_cursor, "is_use");
      final int _cursorIndexOfLincolors = CursorUtil.getColumnIndexOrThrow(_cursor, "lincolors");
      final int _cursorIndexOfUrlImg = CursorUtil.getColumnIndexOrThrow(_cursor, "url_img");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final List<Pattern> _result = new ArrayList<Pattern>(_cursor.getCount());
      // Each row is mapped field by field exactly as in getAll. A change to the columns has to be
      // made in all three readers and in both write adapters.
      while (_cursor.moveToNext()) {
        final Pattern _item;
        _item = new Pattern();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDefaultShadeGuideId(_cursor.getInt(_cursorIndexOfDefaultShadeGuideId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpImgTest;
        if (_cursor.isNull(_cursorIndexOfImgTest)) {
          _tmpImgTest = null;
        } else {
          _tmpImgTest = _cursor.getString(_cursorIndexOfImgTest);
        }
        _item.setImgTest(_tmpImgTest);
        final String _tmpImg_clbrt;
        if (_cursor.isNull(_cursorIndexOfImgClbrt)) {
          _tmpImg_clbrt = null;
        } else {
          _tmpImg_clbrt = _cursor.getString(_cursorIndexOfImgClbrt);
        }
        _item.setImg_clbrt(_tmpImg_clbrt);
        _item.setImg_clbrt_angle(_cursor.getInt(_cursorIndexOfImgClbrtAngle));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfZones)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfZones);
        }
        _item.setZones(ListZNConvrt.fromString(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUse);
        _item.setIs_use(_tmp_1 != 0);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLincolors)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLincolors);
        }
        _item.setLincolors(ConvertLINCOLOR.fromString(_tmp_2));
        final String _tmpUrl_img;
        if (_cursor.isNull(_cursorIndexOfUrlImg)) {
          _tmpUrl_img = null;
        } else {
          _tmpUrl_img = _cursor.getString(_cursorIndexOfUrlImg);
        }
        _item.setUrl_img(_tmpUrl_img);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMatrix)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMatrix);
        }
        _item.setMatrix(ConvIntArray.fromString(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list; the converters used above are called directly through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
