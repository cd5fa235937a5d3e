/*
 * Holds CMS strings keyed by set id and index, plus media loaders, and provides them to Compose
 * through LocalCMS. Every lookup first reduces a CMSRes to a CMSRes.Id and reads cmsMap. The
 * string found is then formatted, played as a sound name, or turned into a music path by the first
 * loader of the matching type. The UI must be wrapped in CMSSCope, or LocalCMS returns an empty
 * default. PlayBackgroundMusic owns a MediaPlayer and ties its start, pause and release to the
 * lifecycle.
 */
package com.velravio.seldaria

import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.velravio.seldaria.loader.CMSMediaResource
import com.velravio.seldaria.loader.music.MusicResource
import com.velravio.seldaria.loader.sound.SoundResource
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

data class CMSResource(
    internal val cmsMap: PersistentMap<CMSRes.Id, String> = persistentMapOf(),
    val mediaList: PersistentList<CMSMediaResource> = persistentListOf(),
) {

    /**
     * Only the first SoundResource is used, and nothing plays if there is none or the name is
     * blank; loop is 0 from playSound and -1 from playSoundInfinity.
     */
    private fun playSound(cmsRes: CMSRes, loop: Int) {
        mediaList.find { it is SoundResource }?.let { it as? SoundResource }?.let { soundResource ->
            getStringWithDefault(cmsRes).also {
                if (it.isNotBlank())
                    soundResource.playSound(it, loop)
            }
        }
    }

    fun playSound(cmsRes: CMSRes) {
        playSound(cmsRes, 0)
    }

    fun playSoundInfinity(cmsRes: CMSRes) {
        playSound(cmsRes, -1)
    }

    /**
     * With args, a format failure such as "%d" given "x" yields an empty string instead of
     * throwing.
     */
    fun getString(cmsRes: CMSRes, vararg args: String): String {
        val string = getStringWithDefault(cmsRes)
        return if (args.isEmpty())
            string
        else kotlin.runCatching {
            String.format(string, *args)
        }.getOrNull() ?: ""
    }

    /**
     * Only a missing key gives defaultString; a stored empty value comes back unchanged.
     */
    fun getStringWithDefault(cmsRes: CMSRes, defaultString: String = ""): String = findString(cmsRes)
        ?: defaultString

    /**
     * Returns null when there is no MusicResource or the name is blank.
     */
    fun getMusicPath(cmsRes: CMSRes): String? {
        return mediaList.find { it is MusicResource }?.let { it as? MusicResource }?.let { resource ->
            getStringWithDefault(cmsRes).takeIf { it.isNotBlank() }?.let { resource.getMusicPath(it) }
        }
    }

    fun release() {
        mediaList.forEach {
            it.release()
        }
    }
}

/**
 * The default is an empty CMSResource, so outside CMSSCope every lookup misses and falls back.
 */
val LocalCMS = staticCompositionLocalOf { CMSResource() }

@Composable
fun CMSSCope(repo: CMSResource, scope: @Composable () -> Unit) {
    CompositionLocalProvider(LocalCMS provides repo) {
        scope()
    }
}

@Composable
fun PlayBackgroundMusic(cmsRes: CMSRes) {
    val context = LocalContext.current
    val resource = LocalCMS.current
    val lifecycleOwner = rememberUpdatedState(newValue = LocalLifecycleOwner.current)
    val mediaPlayerState = remember { mutableStateOf<MediaPlayer?>(null) }
    // Retrieve the music URL
    val url = remember(resource, cmsRes) {
        resource.getMusicPath(cmsRes)
    }
    // Runs again whenever the path or context changes. The previous player is stopped and released
    // first so its track does not keep playing. Each call is wrapped because MediaPlayer throws in
    // the wrong state.
    LaunchedEffect(url, context) {
        kotlin.runCatching {
            mediaPlayerState.value?.stop()
        }
        kotlin.runCatching {
            mediaPlayerState.value?.release()
        }

        kotlin.runCatching {
            val mediaUrl = url ?: return@LaunchedEffect
            val mediaUri = Uri.parse(mediaUrl) ?: return@LaunchedEffect
            // MediaPlayer.create returns null when the source cannot be prepared, so the calls
            // that follow are null-safe.
            mediaPlayerState.value = MediaPlayer.create(context, mediaUri)
            mediaPlayerState.value?.isLooping = true
            mediaPlayerState.value?.start()
        }
    }
    // Lifecycle management
    DisposableEffect(lifecycleOwner.value) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // Start playing when the lifecycle owner starts
                    kotlin.runCatching {
                        mediaPlayerState.value?.start()
                    }
                }

                Lifecycle.Event.ON_STOP -> {
                    // Pause playing when the lifecycle owner goes into the background
                    kotlin.runCatching {
                        mediaPlayerState.value?.pause()
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    // Release the MediaPlayer when the lifecycle owner is destroyed
                    kotlin.runCatching {
                        mediaPlayerState.value?.release()
                    }
                    // Clearing the state keeps a later ON_START from touching the released player.
                    mediaPlayerState.value = null
                }
                else -> Unit
            }
        }
        val lifecycle = lifecycleOwner.value.lifecycle
        lifecycle.addObserver(observer)
        // Runs when the composable leaves composition or the owner changes.
        onDispose {
            lifecycle.removeObserver(observer)
            kotlin.runCatching {
                mediaPlayerState.value?.release()
            }
        }
    }
}

/**
 * Tries cmsMap first. When the key is missing, Data and IdWithDefault parse defaultRes as an
 * Android string resource id, so "123" becomes stringResource(123, args). Id has no fallback. Any
 * parse or lookup failure gives an empty string.
 */
@Composable
fun cmsString(cmsRes: CMSRes, vararg args: String): String {
    val resource = LocalCMS.current
    val text = resource.findString(cmsRes, *args) ?: when (cmsRes) {
        is CMSRes.Data -> cmsRes.defaultRes
        is CMSRes.Id -> null
        is CMSRes.IdWithDefault -> cmsRes.defaultRes
    }?.runCatching {
        stringResource(this.toInt(), *args)
    }?.getOrNull()
    return text.orEmpty()
}

/** [cmsString] called on its key. */
@Composable
@JvmName("cmsStringOf")
fun CMSRes.cmsString(vararg args: String): String = cmsString(this, *args)

/**
 * Unlike cmsString, this does no formatting and ignores defaultRes.
 */
@Composable
fun cmsStringWithDefault(cmsRes: CMSRes, default: String): String {
    val resource = LocalCMS.current
    return resource.findString(cmsRes) ?: default
}

/**
 * Data and IdWithDefault are reduced to an Id of cmsId and index, because cmsMap equality compares
 * only Id. Returns null for a missing key or a failed format.
 */
fun CMSResource.findString(cmsRes: CMSRes, vararg args: String): String? {
    val id = when (cmsRes) {
        is CMSRes.Data -> CMSRes.Id(cmsRes.cmsId, cmsRes.index)
        is CMSRes.Id -> cmsRes
        is CMSRes.IdWithDefault -> CMSRes.Id(cmsRes.cmsId, cmsRes.index)
    }
    val string = cmsMap[id] ?: return null
    return if (args.isEmpty()) {
        string
    } else {
        runCatching {
            string.format(*args)
        }.getOrNull()
    }
}
