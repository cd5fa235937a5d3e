package com.renvato.privitor.data.local;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** Room's implementation of {@link SelectionBoxDao}, as the Room version of the build generates it. */
public final class SelectionBoxDaoImpl implements SelectionBoxDao {
  private final RoomDatabase __db;

  public SelectionBoxDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
