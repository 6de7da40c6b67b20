package com.syrevel.tracker.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.LatLonDao;
import app.data.LatLonDaoImpl;
import app.data.ListBeanDao;
import app.data.ListBeanDaoImpl;
import app.data.PositionFocusDao;
import app.data.PositionFocusDaoImpl;
import app.data.ShareListDaoImpl;
import app.data.SharedListDao;
import app.data.SharedListDaoImpl;
import app.data.UserAreaDao;

/**
 * RoomMr as Room's generated code implements it: the schema of version 3, its validation after a
 * migration, and one DAO of each kind per database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomMr_Impl extends RoomMr {
  private volatile LatLonDao _latLonDao;

  private volatile SharedListDao _sharedListDao;

  private volatile UserAreaDao _userAreaDao;

  private volatile PositionFocusDao _positionFocusDao;

  private volatile ListBeanDao _listBeanDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `LatAndLonBean` (`lat` REAL NOT NULL, `lon` REAL NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SharedListBean` (`code` TEXT, `ele` INTEGER NOT NULL, `is_follow` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `nickname` TEXT, `is_share` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `address` TEXT, `reName` TEXT, PRIMARY KEY(`user_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ShareListBean` (`code` TEXT, `nickname` TEXT, `state` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PositionFocusListItemBean` (`follow_user_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `title` TEXT NOT NULL, `distance` INTEGER NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserAreaBean` (`user_id` INTEGER NOT NULL, `area_id` INTEGER NOT NULL, `in_time` INTEGER NOT NULL, `out_time` INTEGER, `in_lat` REAL NOT NULL, `in_lng` REAL NOT NULL, `out_lat` REAL, `out_lng` REAL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2d74a60ff290093b462d49c40bc0dbf')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `LatAndLonBean`");
        db.execSQL("DROP TABLE IF EXISTS `SharedListBean`");
        db.execSQL("DROP TABLE IF EXISTS `ShareListBean`");
        db.execSQL("DROP TABLE IF EXISTS `PositionFocusListItemBean`");
        db.execSQL("DROP TABLE IF EXISTS `UserAreaBean`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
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
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsLatAndLonBean = new HashMap<String, TableInfo.Column>(3);
        _columnsLatAndLonBean.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLatAndLonBean.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLatAndLonBean.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoLatAndLonBean = new TableInfo("LatAndLonBean", _columnsLatAndLonBean, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLatAndLonBean = TableInfo.read(db, "LatAndLonBean");
        if (!_infoLatAndLonBean.equals(_existingLatAndLonBean)) {
          return new RoomOpenHelper.ValidationResult(false, "LatAndLonBean(api.model.TimedLocation).\n"
                  + " Expected:\n" + _infoLatAndLonBean + "\n"
                  + " Found:\n" + _existingLatAndLonBean);
        }
        final HashMap<String, TableInfo.Column> _columnsSharedListBean = new HashMap<String, TableInfo.Column>(11);
        _columnsSharedListBean.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedListBean.put("ele", new TableInfo.Column("ele", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedListBean.put("is_follow", new TableInfo.Column("is_follow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedListBean.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedListBean.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedListBean.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedListBean.put("is_share", new TableInfo.Column("is_share", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedListBean.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedListBean.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedListBean.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSharedListBean.put("reName", new TableInfo.Column("reName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSharedListBean = new TableInfo("SharedListBean", _columnsSharedListBean, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSharedListBean = TableInfo.read(db, "SharedListBean");
        if (!_infoSharedListBean.equals(_existingSharedListBean)) {
          return new RoomOpenHelper.ValidationResult(false, "SharedListBean(api.model.FriendItem).\n"
                  + " Expected:\n" + _infoSharedListBean + "\n"
                  + " Found:\n" + _existingSharedListBean);
        }
        final HashMap<String, TableInfo.Column> _columnsShareListBean = new HashMap<String, TableInfo.Column>(4);
        _columnsShareListBean.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareListBean.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareListBean.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShareListBean.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoShareListBean = new TableInfo("ShareListBean", _columnsShareListBean, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingShareListBean = TableInfo.read(db, "ShareListBean");
        if (!_infoShareListBean.equals(_existingShareListBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ShareListBean(api.model.Friend).\n"
                  + " Expected:\n" + _infoShareListBean + "\n"
                  + " Found:\n" + _existingShareListBean);
        }
        final HashMap<String, TableInfo.Column> _columnsPositionFocusListItemBean = new HashMap<String, TableInfo.Column>(7);
        _columnsPositionFocusListItemBean.put("follow_user_id", new TableInfo.Column("follow_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionFocusListItemBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionFocusListItemBean.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionFocusListItemBean.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionFocusListItemBean.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionFocusListItemBean.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPositionFocusListItemBean.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPositionFocusListItemBean = new TableInfo("PositionFocusListItemBean", _columnsPositionFocusListItemBean, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPositionFocusListItemBean = TableInfo.read(db, "PositionFocusListItemBean");
        if (!_infoPositionFocusListItemBean.equals(_existingPositionFocusListItemBean)) {
          return new RoomOpenHelper.ValidationResult(false, "PositionFocusListItemBean(api.model.AreaItem).\n"
                  + " Expected:\n" + _infoPositionFocusListItemBean + "\n"
                  + " Found:\n" + _existingPositionFocusListItemBean);
        }
        final HashMap<String, TableInfo.Column> _columnsUserAreaBean = new HashMap<String, TableInfo.Column>(9);
        _columnsUserAreaBean.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAreaBean.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAreaBean.put("in_time", new TableInfo.Column("in_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAreaBean.put("out_time", new TableInfo.Column("out_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAreaBean.put("in_lat", new TableInfo.Column("in_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAreaBean.put("in_lng", new TableInfo.Column("in_lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAreaBean.put("out_lat", new TableInfo.Column("out_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAreaBean.put("out_lng", new TableInfo.Column("out_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAreaBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUserAreaBean = new TableInfo("UserAreaBean", _columnsUserAreaBean, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUserAreaBean = TableInfo.read(db, "UserAreaBean");
        if (!_infoUserAreaBean.equals(_existingUserAreaBean)) {
          return new RoomOpenHelper.ValidationResult(false, "UserAreaBean(api.model.UserAreaRecord).\n"
                  + " Expected:\n" + _infoUserAreaBean + "\n"
                  + " Found:\n" + _existingUserAreaBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c2d74a60ff290093b462d49c40bc0dbf");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LatAndLonBean", "SharedListBean", "ShareListBean", "PositionFocusListItemBean", "UserAreaBean");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LatAndLonBean`");
      _db.execSQL("DELETE FROM `SharedListBean`");
      _db.execSQL("DELETE FROM `ShareListBean`");
      _db.execSQL("DELETE FROM `PositionFocusListItemBean`");
      _db.execSQL("DELETE FROM `UserAreaBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LatLonDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SharedListDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserAreaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PositionFocusDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ListBeanDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public LatLonDao latLonDao() {
    if (_latLonDao != null) {
      return _latLonDao;
    } else {
      synchronized (this) {
        if (_latLonDao == null) {
          _latLonDao = new LatLonDaoImpl(this);
        }
        return _latLonDao;
      }
    }
  }

  @Override
  public SharedListDao sharedListDao() {
    if (_sharedListDao != null) {
      return _sharedListDao;
    } else {
      synchronized (this) {
        if (_sharedListDao == null) {
          _sharedListDao = new SharedListDaoImpl(this);
        }
        return _sharedListDao;
      }
    }
  }

  @Override
  public UserAreaDao userAreaDao() {
    if (_userAreaDao != null) {
      return _userAreaDao;
    } else {
      synchronized (this) {
        if (_userAreaDao == null) {
          _userAreaDao = new ShareListDaoImpl(this);
        }
        return _userAreaDao;
      }
    }
  }

  @Override
  public PositionFocusDao positionFocusDao() {
    if (_positionFocusDao != null) {
      return _positionFocusDao;
    } else {
      synchronized (this) {
        if (_positionFocusDao == null) {
          _positionFocusDao = new PositionFocusDaoImpl(this);
        }
        return _positionFocusDao;
      }
    }
  }

  @Override
  public ListBeanDao areaRecordDao() {
    if (_listBeanDao != null) {
      return _listBeanDao;
    } else {
      synchronized (this) {
        if (_listBeanDao == null) {
          _listBeanDao = new ListBeanDaoImpl(this);
        }
        return _listBeanDao;
      }
    }
  }
}
