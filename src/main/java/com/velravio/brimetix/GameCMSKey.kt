/*
 * Declares GameCMSKey as a singleton instance of GameCMSSet.
 */
package com.velravio.brimetix

object GameCMSKey : GameCMSSet()
