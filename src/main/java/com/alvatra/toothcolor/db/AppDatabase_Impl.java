/*
 * Builds the SQLite schema behind AppDatabase and hands out one cached DAO object per accessor.
 * createOpenHelper wraps a RoomOpenHelper delegate in a helper made by the configured factory. The
 * delegate creates or drops the eight tables and passes create, open and destructive-migration
 * events on to the registered callbacks. createInvalidationTracker names the same eight tables so
 * that writes can notify observers, and clearAllTables empties them in one transaction. Each DAO
 * accessor builds its implementation at most once, passing this database to it, and keeps it in a
 * volatile field.
 */
package com.alvatra.toothcolor.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation of AppDatabase, found by Room.databaseBuilder through its name. The
 * tables and columns are the ones the *_Impl DAOs read and write. The identity hash is stored in
 * room_master_table when the file is created; a different hash on open makes Room refuse the file,
 * so a schema change needs a new hash and DBConst.VERSION raised with a migration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until myInfoDAO first runs. Volatile lets the unlocked null check in the accessor see a
  // fully built object; the seven DAO fields below follow the same rule for their own accessors.
  private volatile MyInfoDAO _myInfoDAO;

  private volatile PatientDAO _patientDAO;

  private volatile ResSaveDAO _resSaveDAO;

  private volatile DentalDAO _dentalDAO;

  private volatile partnerDAO _partnerDAO;

  private volatile LinColorDAO _linColorDAO;

  private volatile PatternDAO _patternDAO;

  private volatile SaveResWhtDAO _saveResWhtDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The version given to the delegate is compared with the version stored in the file on open.
    // The two identical strings after the delegate are the identity hash and the legacy hash that
    // RoomOpenHelper checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(DBConst.VERSION) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Every CREATE uses IF NOT EXISTS, so running it on a file that already holds a table
        // leaves that table as it is. AUTOINCREMENT keeps ids of deleted rows from being handed
        // out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MyCurrentInfos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone` TEXT, `firstName` TEXT, `lastName` TEXT, `license` TEXT, `dentalNotation` TEXT, `language` TEXT, `clinicName` TEXT, `clinicEmail` TEXT, `currentLicense` TEXT, `numberOfEmployeeLicences` TEXT, `employeesHasExpiredLicences` TEXT, `type` TEXT, `paymentInfo` TEXT, `lic_number_colorm` TEXT, `data` TEXT, `status` TEXT, `macAddress` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `patient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstName` TEXT, `lastName` TEXT, `phone` TEXT, `email` TEXT, `dob` TEXT, `number` TEXT, `insuranceId` TEXT, `insuranceName` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ResSave` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `TestResult` TEXT, `smallres` TEXT, `dates` TEXT, `patterns` TEXT, `id_client` INTEGER NOT NULL, `comment` TEXT, `procedure` TEXT, `diagnos` TEXT, `teeth_analyzed` TEXT, `imgzip` BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DentalNotation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `defaultDentalNotationId` INTEGER, `name` TEXT, `foto_src` TEXT, `is_top` INTEGER NOT NULL, `defaults` INTEGER NOT NULL, `MDI_TOP_NUM` TEXT, `MDI_BOTTOM_NUM` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `partner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstName` TEXT, `lastName` TEXT, `phone` TEXT, `email` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Line_Color` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Color` TEXT, `L` REAL NOT NULL, `A` REAL NOT NULL, `B` REAL NOT NULL, `whitening` INTEGER NOT NULL, `last_x` INTEGER NOT NULL, `last_y` INTEGER NOT NULL, `last_height` INTEGER NOT NULL, `last_width` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Pattern` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `defaultShadeGuideId` INTEGER NOT NULL, `Name` TEXT, `ImgTest` TEXT, `img_clbrt` TEXT, `img_clbrt_angle` INTEGER NOT NULL, `zones` TEXT, `is_use` INTEGER NOT NULL, `lincolors` TEXT, `url_img` TEXT, `matrix` TEXT)");
        // Unlike the other tables, SaveResWht has no AUTOINCREMENT. Its id is a plain NOT NULL
        // primary key taken from the inserted row, so two rows with the same id cannot both be
        // stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SaveResWht` (`id` INTEGER NOT NULL, `id_wh_analise` INTEGER NOT NULL, `img_url` TEXT, `saveResWht_patterns` TEXT, `color` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `MyCurrentInfos`");
        db.execSQL("DROP TABLE IF EXISTS `patient`");
        db.execSQL("DROP TABLE IF EXISTS `ResSave`");
        db.execSQL("DROP TABLE IF EXISTS `DentalNotation`");
        db.execSQL("DROP TABLE IF EXISTS `partner`");
        db.execSQL("DROP TABLE IF EXISTS `Line_Color`");
        db.execSQL("DROP TABLE IF EXISTS `Pattern`");
        db.execSQL("DROP TABLE IF EXISTS `SaveResWht`");
        // mCallbacks is read once into a local, so the null check and the loop see the same list;
        // it may be null when no callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks hear of the destructive migration only after all eight tables are gone.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase must be set before the invalidation tracker is started on it, and callbacks
        // get the database only after both steps are done.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Reached only for a file without room_master_table or after a migration; the tables are
      // not compared column by column.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The ValidationResult is built with true, so it passes every time this method is reached.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7f3c2a9e5b1d4c8e9a0b6d2f4e1c3a5b", "7f3c2a9e5b1d4c8e9a0b6d2f4e1c3a5b");
    // The helper takes the file name from the builder configuration and the RoomOpenHelper as its
    // callback. That callback is how create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. The table
    // names after them must match the CREATE statements exactly; otherwise writes to a table do
    // not reach its observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MyCurrentInfos","patient","ResSave","DentalNotation","partner","Line_Color","Pattern","SaveResWht");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row can block, so Room throws when this is called on the main thread, unless
    // main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The eight deletes share one transaction, so a failure part way leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MyCurrentInfos`");
      _db.execSQL("DELETE FROM `patient`");
      _db.execSQL("DELETE FROM `ResSave`");
      _db.execSQL("DELETE FROM `DentalNotation`");
      _db.execSQL("DELETE FROM `partner`");
      _db.execSQL("DELETE FROM `Line_Color`");
      _db.execSQL("DELETE FROM `Pattern`");
      _db.execSQL("DELETE FROM `SaveResWht`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file and
      // VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped while an
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room matches these lists against the converters added on the builder; each DAO interface
    // maps to the list its implementation reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MyInfoDAO.class, MyInfoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PatientDAO.class, PatientDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResSaveDAO.class, ResSaveDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(DentalDAO.class, DentalDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(partnerDAO.class, partnerDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LinColorDAO.class, LinColorDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PatternDAO.class, PatternDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SaveResWhtDAO.class, SaveResWhtDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set here and an empty list below mean the schema declares no auto-migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MyInfoDAO myInfoDAO() {
    // Double-checked locking: the fast path skips the lock once the field is set. The second check
    // inside synchronized(this) stops two threads from each building a MyInfoDAO_Impl; the
    // accessors below repeat the pattern with their own fields.
    if (_myInfoDAO != null) {
      return _myInfoDAO;
    } else {
      synchronized(this) {
        if(_myInfoDAO == null) {
          _myInfoDAO = new MyInfoDAO_Impl(this);
        }
        return _myInfoDAO;
      }
    }
  }

  @Override
  public PatientDAO patientDAO() {
    if (_patientDAO != null) {
      return _patientDAO;
    } else {
      synchronized(this) {
        if(_patientDAO == null) {
          _patientDAO = new PatientDAO_Impl(this);
        }
        return _patientDAO;
      }
    }
  }

  @Override
  public ResSaveDAO saveRes() {
    // saveRes keeps its ResSaveDAO_Impl in _resSaveDAO and returns the same instance on every
    // later call.
    if (_resSaveDAO != null) {
      return _resSaveDAO;
    } else {
      synchronized(this) {
        if(_resSaveDAO == null) {
          _resSaveDAO = new ResSaveDAO_Impl(this);
        }
        return _resSaveDAO;
      }
    }
  }

  @Override
  public DentalDAO dentalDAO() {
    if (_dentalDAO != null) {
      return _dentalDAO;
    } else {
      synchronized(this) {
        if(_dentalDAO == null) {
          _dentalDAO = new DentalDAO_Impl(this);
        }
        return _dentalDAO;
      }
    }
  }

  @Override
  public partnerDAO partnerDAO() {
    if (_partnerDAO != null) {
      return _partnerDAO;
    } else {
      synchronized(this) {
        if(_partnerDAO == null) {
          _partnerDAO = new partnerDAO_Impl(this);
        }
        return _partnerDAO;
      }
    }
  }

  @Override
  public LinColorDAO linColorDAO() {
    if (_linColorDAO != null) {
      return _linColorDAO;
    } else {
      synchronized(this) {
        if(_linColorDAO == null) {
          _linColorDAO = new LinColorDAO_Impl(this);
        }
        return _linColorDAO;
      }
    }
  }

  @Override
  public PatternDAO getDbpattern() {
    // getDbpattern follows the same pattern and builds a PatternDAO_Impl on first use.
    if (_patternDAO != null) {
      return _patternDAO;
    } else {
      synchronized(this) {
        if(_patternDAO == null) {
          _patternDAO = new PatternDAO_Impl(this);
        }
        return _patternDAO;
      }
    }
  }

  @Override
  public SaveResWhtDAO getSaveResWht() {
    // getSaveResWht caches its SaveResWhtDAO_Impl in _saveResWhtDAO in the same way, locking on
    // the database object.
    if (_saveResWhtDAO != null) {
      return _saveResWhtDAO;
    } else {
      synchronized(this) {
        if(_saveResWhtDAO == null) {
          _saveResWhtDAO = new SaveResWhtDAO_Impl(this);
        }
        return _saveResWhtDAO;
      }
    }
  }
}
