/*
 * The open helper's delegate creates, drops and checks the FavouriteDesign table, and it passes
 * create, open and destructive-migration events to any registered callbacks. The invalidation
 * tracker watches that same table. roomDao builds one DAO on first use and returns that same
 * instance to every caller.
 */
package com.beltador.nailsart.nailsdesignideas.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase: version 1 with the FavouriteDesign table, whose DAO is
 * RoomDao_Impl.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * This is volatile so that the unsynchronised null check in roomDao sees a fully constructed
   * instance.
   */
  private volatile RoomDao _roomDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two identical strings at the end are the identity hash and
    // its legacy form, which Room compares with what room_master_table holds to decide whether the
    // file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // RoomOpenHelper writes room_master_table with the identity hash itself after this.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavouriteDesign` (`nId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nailsId` TEXT, `nailsCategory` TEXT, `nailsImage` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This runs on a destructive migration, so every favourite is lost before the callbacks
        // are told.
        _db.execSQL("DROP TABLE IF EXISTS `FavouriteDesign`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // This keeps the open connection for the base class and sets up the invalidation tracker
        // on it before the user callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFavouriteDesign = new HashMap<String, TableInfo.Column>(4);
        // nId is the only non-null column and sits at primary-key position 1. The TEXT columns
        // allow null, matching the CREATE statement.
        _columnsFavouriteDesign.put("nId", new TableInfo.Column("nId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteDesign.put("nailsId", new TableInfo.Column("nailsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteDesign.put("nailsCategory", new TableInfo.Column("nailsCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteDesign.put("nailsImage", new TableInfo.Column("nailsImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFavouriteDesign = new TableInfo("FavouriteDesign", _columnsFavouriteDesign, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFavouriteDesign = TableInfo.read(_db, "FavouriteDesign");
        // Any difference in columns, types, nullability or key position fails validation.
        // RoomOpenHelper then throws, with the expected and found descriptions in the message.
        if (! _infoFavouriteDesign.equals(_existingFavouriteDesign)) {
          return new RoomOpenHelper.ValidationResult(false, "FavouriteDesign(com.beltador.nailsart.nailsdesignideas.room.FavouriteDesign).\n"
                  + " Expected:\n" + _infoFavouriteDesign + "\n"
                  + " Found:\n" + _existingFavouriteDesign);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c82d91891dbaf6831a21318cf2110bf3", "c82d91891dbaf6831a21318cf2110bf3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no views and no shadow tables, so only FavouriteDesign is observed.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "FavouriteDesign");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavouriteDesign`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM come after the transaction ends, because VACUUM cannot run
      // inside one. The inTransaction check skips it while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomDao.class, RoomDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RoomDao roomDao() {
    // This is double-checked locking: the fast path skips the lock once the DAO exists, and the
    // second check inside the lock stops two threads from each creating one.
    if (_roomDao != null) {
      return _roomDao;
    } else {
      synchronized(this) {
        if(_roomDao == null) {
          _roomDao = new RoomDao_Impl(this);
        }
        return _roomDao;
      }
    }
  }
}
