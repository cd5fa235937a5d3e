/*
 * Room-backed implementation of FcomBookDatabase with one table, selection_box, served through a
 * SelectionBoxDao that is built lazily. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, opens and validates that table, then passes a configuration to the SQLite open
 * helper factory taken from the database configuration. The invalidation tracker watches only
 * selection_box, and clearAllTables empties it. The migration hooks declare no auto migrations and
 * no required specs, and the type converter map lists only what the DAO implementation reports.
 */
package com.renvato.privitor.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FcomBookDatabase_Impl extends FcomBookDatabase {
  // Volatile so that the unlocked first check in bookDao sees a DAO that another thread has fully
  // published. It stays null until the first request.
  private volatile SelectionBoxDao selectionDao;

  @Override
  public SelectionBoxDao bookDao() {
    // Double-checked locking. Once the DAO exists, the fast path skips the lock. The second null
    // check under the lock stops two racing threads from each building their own instance.
    if (selectionDao != null) {
      return selectionDao;
    } else {
      synchronized(this) {
        if(selectionDao == null) {
          selectionDao = new SelectionBoxDaoImpl(this);
        }
        return selectionDao;
      }
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables and no views, so selection_box is the
    // only table whose changes are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "selection_box");
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration _configuration) {
    // Version 1 and the two hash strings passed after this delegate are what RoomOpenHelper checks
    // against the identity_hash stored on disk to decide whether the existing schema matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // This table's shape must match the column list checked in onValidateSchema below, or that check reports
        // a mismatch on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `selection_box` (`selectionKey` TEXT NOT NULL, `selectionContent` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`selectionKey`))");
        // room_master_table holds the identity hash inserted on the next line. That value must
        // stay equal to the first hash string handed to RoomOpenHelper, or later opens treat the
        // schema as different.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55c6c5ae1c85eb09821ecd5a324193ec')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops the only table, so every stored selection is lost before the listeners in mCallbacks run.
        db.execSQL("DROP TABLE IF EXISTS `selection_box`");
        // The guard skips notification when no callback list is set. The size is read once before
        // the loop starts.
        if (FcomBookDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FcomBookDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FcomBookDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (FcomBookDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FcomBookDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FcomBookDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The field mDatabase is set before the tracker and the listeners run, so they already see this db.
        FcomBookDatabase_Impl.this.mDatabase = db;
        FcomBookDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (FcomBookDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FcomBookDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FcomBookDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after any migration step and removes FTS sync triggers through DBUtil, even though
        // this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected selection_box schema with the one found on disk
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsSelectionBox = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are the name, the SQL type, notNull, and the primary key position. The
        // position is 1 for selectionKey and 0 for the other columns, and no default value is
        // given.
        _columnsSelectionBox.put("selectionKey", new TableInfo.Column("selectionKey", "TEXT", true, 1, null, 1));
        _columnsSelectionBox.put("selectionContent", new TableInfo.Column("selectionContent", "TEXT", true, 0, null, 1));
        _columnsSelectionBox.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectionBox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectionBox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectionBox = new TableInfo("selection_box", _columnsSelectionBox, _foreignKeysSelectionBox, _indicesSelectionBox);
        // TableInfo.read inspects the live table. The equals check compares columns, foreign keys
        // and indices, so an added column, a changed type or a new index makes validation fail.
        final TableInfo _existingSelectionBox = TableInfo.read(db, "selection_box");
        if (!_infoSelectionBox.equals(_existingSelectionBox)) {
          // A failing result carries both descriptions, so the error text shows the expected and
          // the found schema side by side.
          return new RoomOpenHelper.ValidationResult(false, "selection_box(com.renvato.privitor.data.local.SelectionBoxEntity).\n"
                  + " Expected:\n" + _infoSelectionBox + "\n"
                  + " Found:\n" + _existingSelectionBox);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "55c6c5ae1c85eb09821ecd5a324193ec", "14fdaa310e254997c9aa85eb6a3cfa7c");
    // Only the context, the name and the callback above go into this configuration. The concrete
    // helper comes from whichever factory the database configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context)
        .name(_configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, the checkpoint and VACUUM below
    // can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction so that a failure rolls it back. endTransaction in
      // the finally block closes the transaction on both paths.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `selection_box`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged pages into the main file,
      // and VACUUM then compacts it. VACUUM cannot run inside a transaction, so it is skipped
      // while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecsMap) {
    // No auto migrations are declared, so the supplied spec map is never read.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means no AutoMigrationSpec class has to be provided when the database is built.
    final Set<Class<? extends AutoMigrationSpec>> _requiredAutoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _requiredAutoMigrationSpecs;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys the converter classes that SelectionBoxDaoImpl reports as needed by its DAO interface,
    // the only DAO in this database.
    _typeConvertersMap.put(SelectionBoxDao.class, SelectionBoxDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
