package com.renvato.privitor.data.local

import b7.BaseDatabase

import wc.SelectionBoxDao

/**
 * Abstract, so an instance comes from a subclass; bookDao is its only accessor here.
 */
internal abstract class FcomBookDatabase : BaseDatabase() {

    abstract fun bookDao(): SelectionBoxDao

    companion object
}
