package dalnezo

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.elnetia.plugin.webcontainer.utils.WebPages
import com.renvato.app.android.R

/** Tells the player how many DalneZo they have left; "How it works" hands [onOpenUrl] the help page. */
@Suppress("UNUSED_PARAMETER")
fun showDalneZoDialog(
    context: Context,
    fragmentManager: FragmentManager,
    countryCode: String,
    count: Int,
    onOpenUrl: (String) -> Unit,
) {
    AlertDialog.Builder(context)
        .setMessage(context.getString(R.string.tier_dalnezo_remaining, count))
        .setPositiveButton(R.string.common_functions__ok, null)
        .setNeutralButton(R.string.tier_dalnezo_how_it_works) { _, _ ->
            onOpenUrl(WebPages.HOW_TO_PLAY_LOYALTY_PROGRAM_TIER_LEVEL.url())
        }
        .show()
}
