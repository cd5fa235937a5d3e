/*
 * Exposes a LocalCMSRepo to Compose through a composition local and plays background music chosen
 * by a CMS resource. The music path is recomputed when the resource or repo changes. Loading is
 * relaunched for each new path. The shared player state goes to a disposable keyed on the
 * lifecycle owner.
 */
@file:JvmName("LocalCMSRepoKt")

package com.velravio.pelritix.cms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import android.media.MediaPlayer

/**
 * Without an enclosing CMSSCope, readers get a repo built from default arguments.
 */
val LocalCMS = staticCompositionLocalOf { LocalCMSRepo() }

@Composable
fun CMSSCope(repo: LocalCMSRepo, scope: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalCMS provides repo,

        ) {
        scope()
    }
}

@Composable
fun PlayBackgroundMusic(cmsRes: CMSRes) {
    val context = LocalContext.current
    val repo = LocalCMS.current

    val lifecycleOwner2 = rememberUpdatedState(LocalLifecycleOwner.current)
    val dataSource = remember(cmsRes, repo) {
        repo.getMusicPath(cmsRes)
    }

    // This one state object is passed both to loadMusic and to createMusicDisposable.
    val playerState = remember {
        mutableStateOf<MediaPlayer?>(null)
    }

    LaunchedEffect(dataSource) {
            loadMusic(playerState, dataSource, context)
    }
    // When the lifecycle owner changes, the previous result is disposed before a new one is
    // created.
    DisposableEffect(key1 = lifecycleOwner2.value, effect = {
        createMusicDisposable(lifecycleOwner2, playerState)
    }
    )
}

@Composable
fun cmsString(cmsRes: CMSRes, defaultString: String = ""): String = LocalCMS.current.getString(cmsRes, defaultString)
