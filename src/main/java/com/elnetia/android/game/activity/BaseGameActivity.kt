package com.elnetia.android.game.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** A main-app screen of the games: its @Inject fields are filled from the app's component before it is created. */
abstract class BaseGameActivity : AppCompatActivity() {

    /** The app component's injection of the games screens. */
    interface Injector {
        fun injectSportyGameLobbyDummyActivity(activity: SportyGameLobbyDummyActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val injector = (application as GeneratedComponentManagerHolder).generatedComponent() as Injector
        if (this is SportyGameLobbyDummyActivity) injector.injectSportyGameLobbyDummyActivity(this)
        super.onCreate(savedInstanceState)
    }
}
