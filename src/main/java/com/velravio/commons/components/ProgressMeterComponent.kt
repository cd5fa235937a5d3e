package com.velravio.commons.components

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.ImageLoader
import com.velravio.commons.utils.SGSoundPool
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.lobby.remote.models.GameDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The loading cover a game shows while it starts. The game splits 100 into equal steps
 * ([setProgressForApi]), one per thing it loads (its CMS texts, its server calls, its sounds, each
 * of its images); [updateTime] marks one step done. The progress goes out on [liveData]; the game
 * hides the cover when it reaches 100.
 */
class ProgressMeterComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val liveData = MutableLiveData<Int>()
    var soundManager: SGSoundPool? = null
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var step = 0
    private var progress = 0

    init {
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setProgressForApi(stepSize: Int) {
        step = stepSize
    }

    fun setCurrentProgress(value: Int) {
        progress = 0
        updateProgressBar(value)
    }

    fun progressInitilization() = setCurrentProgress(0)

    /** One loading step done. */
    fun updateTime() = updateProgressBar(step)

    fun updateTimeByProgress(value: Int) = updateProgressBar(value)

    /** The cover fades as the game nears loaded, and goes once it is ([loaded]). */
    fun lowerOpacityMeter(loaded: Boolean) {
        if (loaded) {
            visibility = GONE
            stopTimer()
        } else {
            alpha = 0.5f
        }
    }

    /** Adds [value] to the progress (at most 100). */
    fun updateProgressBar(value: Int) {
        progress = (progress + value).coerceAtMost(100)
        bar.progress = progress
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = progress else liveData.postValue(progress)
    }

    /** Asks for the game's CMS pages in [langCode], [gameName] being the game's own page; the game observes them on [cmsViewModel]. */
    internal fun callCMSAPI(cmsViewModel: CMSViewModel?, pages: ArrayList<String>, gameName: String, langCode: String) {
        CMSUpdate.setGameName(gameName)
        cmsViewModel?.getCMSPages(context, pages, langCode)
    }

    /** The game's loading picture (its CMS image [folder]) behind the meter, where there is one. */
    fun imageDownload(context: Context, folder: String) {
        scope.launch {
            ImageLoader.loadGenericDrawable(context, folder)?.let { background = it }
        }
    }

    /** Fetches each of the game's images ([array], CMS keys) into the image cache, one meter step each where [countsSteps]. */
    fun imageDownloadGenericBy(activity: FragmentActivity, array: Array<String>, gameName: String?, countsSteps: Boolean = true) {
        array.forEach { image ->
            scope.launch {
                ImageLoader.downloadGenericImage(activity, image)
                if (countsSteps) updateTime()
            }
        }
    }

    /** The game's sounds: its background music [bgMusicName] under [folder] on the games server. */
    fun setSoundManager(
        folder: String,
        gameName: String,
        sound: Boolean?,
        music: Boolean?,
        category: SGSoundPool.SoundFileCategory,
        gameDetails: GameDetails?,
        context: Context,
        bgMusicName: String = "bg_music",
    ) {
        soundManager = SGSoundPool(
            context,
            listOf(VelraVioManager.getInstance().baseUrl + folder + bgMusicName + ".mp3"),
            category,
            bgMusicName,
        ).apply { setOn(sound != false || music != false) }
    }

    /** Loads the sounds into [soundViewModel]: one step when they are ready. */
    fun loadSound(soundViewModel: SoundViewModel) {
        val manager = soundManager ?: return
        soundViewModel.setSoundManagerWithCallBack(manager) { scope.launch { updateTime() } }
    }

    fun playMusic(
        folder: String,
        gameName: String,
        sound: Boolean?,
        category: SGSoundPool.SoundFileCategory,
        gameDetails: GameDetails?,
        context: Context,
        soundViewModel: SoundViewModel,
        music: Boolean?,
        bgMusicName: String,
    ) {
        if (soundManager == null) {
            setSoundManager(folder, gameName, sound, music, category, gameDetails, context, bgMusicName)
            loadSound(soundViewModel)
        }
        playSound(soundViewModel, music, bgMusicName)
    }

    fun playSound(soundViewModel: SoundViewModel, musicOn: Boolean?, name: String) {
        if (musicOn != false) soundViewModel.play(name)
    }

    fun stopSound(soundViewModel: SoundViewModel) = soundViewModel.stopAllSounds()

    /** Stops what the meter still has running (image fetches). */
    fun stopTimer() = scope.coroutineContext.cancelChildren()
}
