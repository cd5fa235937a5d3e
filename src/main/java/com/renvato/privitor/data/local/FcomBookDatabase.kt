/*
 * An abstract Room database whose only accessor, bookDao, returns a SelectionBoxDao.
 */
package com.renvato.privitor.data.local

import androidx.room.RoomDatabase

internal abstract class FcomBookDatabase : RoomDatabase() {

    abstract fun bookDao(): SelectionBoxDao

    companion object
}
