/*
 * Turns an article's publish time and its tags into display text. The tag text carries click spans
 * that navigate with the given controller, so the text view that shows it has to pass span clicks
 * on for the tags to respond.
 */
package formatting

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.dorrimex.android.sportyfm.R
import com.dorrimex.android.sportynews.data.TagItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ArticleFormatter {

    /**
     * The time is epoch milliseconds, shown in the device's default time zone as day, short
     * English month name, year and 24-hour time.
     */
    fun formatDate(publishTime: Long): String =
        SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ENGLISH).format(Date(publishTime))

    /** The tags as "#name" links, each opening the news of its tag. */
    fun formatTags(context: Context, tags: List<TagItem>, navController: NavController, type: String): CharSequence {
        val text = SpannableStringBuilder()
        tags.forEach { tag ->
            val name = tag.name ?: tag.id
            // Two spaces go between tags, with none before the first.
            if (text.isNotEmpty()) text.append("  ")
            val start = text.length
            text.append("#").append(name)
            // The span covers the "#" and the name. Its exclusive bounds keep the two spaces
            // appended for the next tag outside it, and each span keeps its own tag's name.
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    navController.navigate(R.id.to_tag_news, bundleOf("tagName" to name, "type" to type))
                }
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
