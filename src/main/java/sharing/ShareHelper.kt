package sharing

import android.content.Context
import android.content.Intent

/** Offers a news item to the apps that take shared text. */
class ShareHelper {
    fun share(context: Context, articleId: String, type: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "sportynews://$type/$articleId")
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /** Offers the raffle rounds' page (its route) to the apps that take shared text. */
        @JvmStatic
        fun share(context: Context) {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, ph.RouteFactory.create(bg.NavTarget.BINGO))
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
