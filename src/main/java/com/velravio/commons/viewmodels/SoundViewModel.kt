/*
 * Wraps one SGSoundPool for a screen and makes every playback call a no-op until a manager has
 * been supplied. Setup goes through setSoundManager or setSoundManagerWithCallBack, which start
 * loadSounds in viewModelScope. loadSounds downloads the sound files, loads them into the pool,
 * and then runs the stored callback. The soundLoaded and downloadingInProgress flags are shared
 * between setup and loading. They let a repeat setup call either answer at once or just replace
 * the pending callback. The pool is released in onCleared.
 */
package com.velravio.commons.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.utils.SGSoundPool
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoundViewModel: ViewModel() {

    lateinit var mSoundManager: SGSoundPool
    private var onScreenPause: Boolean = false
    private var currentGame = ""

    var callback: () -> Unit = {
        //Sound Loading Callback
        //Do nothing if callback is not assigned.
    }
    /**
     * Set to true in setSoundManager and cleared only when loadSounds finishes, so a second setup
     * request made during loading does not start another download.
     */
    private var downloadingInProgress =  false

    private var soundLoaded = false
    /**
     * Both steps run one after the other in a single coroutine, so soundLoaded becomes true and
     * the callback fires only after the download and the pool load have returned.
     */
    private fun loadSounds() {
        viewModelScope.launch {
            mSoundManager.downloadAllSoundFiles()
            mSoundManager.loadSoundsInSoundPool()
            soundLoaded = true
            downloadingInProgress = false
            callback()
        }
    }

    /**
     * There are three outcomes: sounds already loaded means the callback runs immediately, idle
     * means loading starts, and loading in progress means only the callback is swapped.
     */
    fun setSoundManagerWithCallBack(soundManager: SGSoundPool, callback: () -> Unit) {
        when {
            soundLoaded -> callback()
            !downloadingInProgress -> {
                setSoundManager(soundManager)
                this.callback = callback
            }
            // Only the most recently passed callback is kept, so it is the one loadSounds invokes
            // on completion.
            downloadingInProgress -> this.callback = callback
        }
    }

    /**
     * Passing loadSoundFiles = false stores the manager and sets downloadingInProgress, but starts
     * no loading.
     */
    fun setSoundManager(soundManager: SGSoundPool, loadSoundFiles: Boolean = true) {
        this.mSoundManager = soundManager
        downloadingInProgress = true
        if(loadSoundFiles) {
            loadSounds()
        }
    }
    fun setGameName(gameName: String) {
        currentGame = gameName
    }

    /**
     * With the default dimDuration of 0 the sound plays and the background music is left
     * untouched.
     */
    fun play(
        soundName: String, dimDuration: Long = 0
    ) {
        if (this::mSoundManager.isInitialized) {
            mSoundManager.playSound(soundName,onScreenPause)
            if(currentGame.isNullOrEmpty().not()) {
                // The name is lower-cased first, so "Rush" or "PING PONG" also skip dimming.
                if (currentGame.lowercase(Locale.ROOT) != "rush" &&
                    currentGame.lowercase(Locale.ROOT) != "ping pong" &&
                    currentGame.lowercase(Locale.ROOT) != "sporty-hero"
                ) {
                    // Dim the background music for the given duration, then restore it
                    viewModelScope.launch {
                        if (dimDuration > 0) {
                            if (mSoundManager.isOn()) {
                                mSoundManager.dimBgMusic()
                                delay(dimDuration)
                                // This check runs again after the delay, before restoring the
                                // volume.
                                if (this@SoundViewModel::mSoundManager.isInitialized) {
                                    mSoundManager.brightenBgMusic()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the id reported by the pool, or 0 when no manager has been set.
     */
    fun playCoeff(soundName: String): Int {
        return if (this::mSoundManager.isInitialized) mSoundManager.playCoeffSound(soundName,onScreenPause) else 0
    }

    fun playRushBgSound(drumRoll: String, carMoving: String) {
        if (this::mSoundManager.isInitialized) {
            mSoundManager.playRushBgSound(drumRoll, carMoving)
        }
    }

    fun stopRushBgSound(drumRoll: String) {
        if (this::mSoundManager.isInitialized) {
            mSoundManager.stopRushBgSound(drumRoll)
        }
    }

    fun stopCoeffSound(crashSoundId: Int) {
        if (this::mSoundManager.isInitialized) {
            mSoundManager.stopCoeffSound(crashSoundId)
        }
    }

    /**
     * Exceptions thrown while stopping are printed and swallowed, so callers never see them.
     */
    fun stopAllSounds() {
        try {
            if (this::mSoundManager.isInitialized) {
                mSoundManager.stopAllSounds()
            }
        }catch (t: Exception) {
            t.printStackTrace()
        }
    }

    /**
     * The dim is skipped unless a manager exists and isOn() reports true, the same check play
     * uses.
     */
    fun dimBgMusic() {
        viewModelScope.launch{
            if(this@SoundViewModel::mSoundManager.isInitialized && mSoundManager.isOn()) mSoundManager.dimBgMusic()
        }
    }

    fun brightenBgMusic() {
        viewModelScope.launch{
            if(this@SoundViewModel::mSoundManager.isInitialized && mSoundManager.isOn()) mSoundManager.brightenBgMusic()
        }
    }

    fun stopInfiniteSound() {
        if (this::mSoundManager.isInitialized) {
            mSoundManager.stopInfiniteSound()
        }
    }

    /**
     * After toggling, the sounds are reloaded, and when that finishes the stored callback runs
     * again.
     */
    fun toggleSound(pause: Boolean) {
        if(this::mSoundManager.isInitialized) {
            mSoundManager.toggleSound(pause)
            loadSounds()
        }
    }

    fun toggleSoundWithMute(pause: Boolean) {
        if(this::mSoundManager.isInitialized) {
            mSoundManager.toggleSound(pause)
            loadSounds()
        }
    }

    fun isMusicPlaying(): Boolean = mSoundManager.isMusicPlaying()

    override fun onCleared() {
        super.onCleared()
        if (this::mSoundManager.isInitialized) {
            mSoundManager.clearAll()
        }
    }
}
