package com.renvato.privitor.data.local;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

import b7.g_2;
import b7.s_2;

import h7.h_2;

import dao.SelectionBoxDao;
import dao.SelectionBoxDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FcomBookDatabase_Impl extends FcomBookDatabase {
  // Volatile is needed for the double-checked lock below; without it another thread could see a
  // DAO that is not fully built.
  private volatile SelectionBoxDao selectionDao;

  @Override
  public SelectionBoxDao getSelectionDao() {
    if (selectionDao != null) {
      return selectionDao;
    } else {
      synchronized(this) {
        // The second null check under the lock stops two threads that both passed the first check
        // from each creating a DAO.
        if(selectionDao == null) {
          selectionDao = new SelectionBoxDaoImpl(this);
        }
        return selectionDao;
      }
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "selection_box");
  }

  @Override
  @NonNull
  protected h_2 h(@NonNull final g_2 _configuration) {
    final s_2 _openCallback = new s_2(_configuration, new s_2.b_2(1) {
      @Override
      public void a(@NonNull final h7.g_2 db) {
        // This table's shape must match the column list checked in g below, or that check reports
        // a mismatch on every open.
        db.l("CREATE TABLE IF NOT EXISTS `selection_box` (`selectionKey` TEXT NOT NULL, `selectionContent` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`selectionKey`))");
        db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed after the callback, since both describe the
        // same schema.
        db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55c6c5ae1c85eb09821ecd5a324193ec')");
      }

      @Override
      public void b(@NonNull final h7.g_2 db) {
        // Drops the only table, so every stored selection is lost before the listeners in h run.
        db.l("DROP TABLE IF EXISTS `selection_box`");
        if (FcomBookDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FcomBookDatabase_Impl.this.h.size(); _i < _size; _i++) {
            FcomBookDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(@NonNull final h7.g_2 db) {
        if (FcomBookDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FcomBookDatabase_Impl.this.h.size(); _i < _size; _i++) {
            FcomBookDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(@NonNull final h7.g_2 db) {
        // The field a is set before y and the listeners run, so they already see this db.
        FcomBookDatabase_Impl.this.a = db;
        FcomBookDatabase_Impl.this.y(db);
        if (FcomBookDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FcomBookDatabase_Impl.this.h.size(); _i < _size; _i++) {
            FcomBookDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(@NonNull final h7.g_2 db) {
      }

      @Override
      public void f(@NonNull final h7.g_2 db) {
        f7.b_2.b(db);
      }

      // Compares the expected selection_box schema with the one found on disk
      @Override
      @NonNull
      public s_2.c_2 g(@NonNull final h7.g_2 db) {
        final HashMap<String, f7.e_2.a_2> _columnsSelectionBox = new HashMap<String, f7.e_2.a_2>(3);
        // Only selectionKey has key position 1, matching PRIMARY KEY(selectionKey); the other
        // columns use 0.
        _columnsSelectionBox.put("selectionKey", new f7.e_2.a_2("selectionKey", "TEXT", true, 1, null, 1));
        _columnsSelectionBox.put("selectionContent", new f7.e_2.a_2("selectionContent", "TEXT", true, 0, null, 1));
        _columnsSelectionBox.put("createTime", new f7.e_2.a_2("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<f7.e_2.c_2> _foreignKeysSelectionBox = new HashSet<f7.e_2.c_2>(0);
        final HashSet<f7.e_2.e_3> _indicesSelectionBox = new HashSet<f7.e_2.e_3>(0);
        final f7.e_2 _infoSelectionBox = new f7.e_2("selection_box", _columnsSelectionBox, _foreignKeysSelectionBox, _indicesSelectionBox);
        final f7.e_2 _existingSelectionBox = f7.e_2.a(db, "selection_box");
        // Any difference in columns, types, nullability or key position gives false and puts both
        // descriptions in the message.
        if (!_infoSelectionBox.equals(_existingSelectionBox)) {
          return new s_2.c_2(false, "selection_box(com.renvato.privitor.data.local.SelectionBoxEntity).\n"
                  + " Expected:\n" + _infoSelectionBox + "\n"
                  + " Found:\n" + _existingSelectionBox);
        }
        return new s_2.c_2(true, null);
      }
    }, "55c6c5ae1c85eb09821ecd5a324193ec", "14fdaa310e254997c9aa85eb6a3cfa7c");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(_configuration.a)
        .c(_configuration.b)
        .b(_openCallback)
        .a();
    final h_2 _helper = _configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public List<c7.a_2> j(
      @NonNull final Map<Class<Object>, Object> _typeConvertersMap) {
    return new ArrayList<c7.a_2>();
  }

  @Override
  @NonNull
  public Set<Class<Object>> p() {
    final Set<Class<Object>> _requiredAutoMigrationSpecs = new HashSet<Class<Object>>();
    return _requiredAutoMigrationSpecs;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> q() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters that SelectionBoxDaoImpl reports for SelectionBoxDao.
    _typeConvertersMap.put(SelectionBoxDao.class, SelectionBoxDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
