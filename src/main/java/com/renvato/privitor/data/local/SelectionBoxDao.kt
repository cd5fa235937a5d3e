package com.renvato.privitor.data.local

import androidx.room.Dao

/** Access to the `selection_box` table of [FcomBookDatabase]. */
@Dao
interface SelectionBoxDao
