/*
 * Forwards the launching intent's extras to the injected agent in onCreate, then finishes at once;
 * the agent must already be injected by then.
 */
package com.elnetia.android.game.activity

import android.os.Bundle
import ic.AgentHandler
import javax.inject.Inject

class SportyGameLobbyDummyActivity : BaseGameActivity() {
    @Inject
    lateinit var agent: AgentHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agent.handle(intent.extras)
        finish()
    }
}
