package ic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velravio.lobby.views.activity.GamesLobbyMainActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Hands a games link from the main app to the games lobby: the link's extras open the lobby (and its game). */
class AgentHandler @Inject constructor(@ApplicationContext private val context: Context) {

    fun handle(extras: Bundle?) {
        val intent = Intent(context, GamesLobbyMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }
}
