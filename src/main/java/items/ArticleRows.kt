package items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorrimex.android.sportynews.data.ArticleItem
import com.elnetia.android.R
import com.elnetia.android.service.ImageService
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import formatting.ArticleFormatter

interface ArticleClickListener {
    fun onArticleClick(articleId: String, type: String?)
}

/** One article of the news list: its preview image, headline and date; a tap opens it. */
class ArticleItemRow(
    private val article: ArticleItem,
    private val imageService: ImageService,
    private val listener: ArticleClickListener,
) : Item<GroupieViewHolder>() {

    override fun getLayout() = R.layout.spm_item_article

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.itemView
        root.findViewById<TextView>(R.id.article_headline)!!.text = article.headline
        root.findViewById<TextView>(R.id.article_time)!!.text = ArticleFormatter.formatDate(article.publishTime)
        val image = root.findViewById<ImageView>(R.id.article_image)!!
        val url = article.previewImages?.maxByOrNull { it.width }?.url ?: ""
        imageService.loadImageInto(url, image)
        root.setOnClickListener { listener.onArticleClick(article.id, article.type) }
    }
}

/** The last row while more pages exist; the list's scroll listener knows it by its tag. */
class LoadingRow : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.spm_item_loading

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.tag = viewHolder.itemView.context.getString(R.string.articleTypeTag)
    }
}

/** The last row once every page is shown. */
class EndOfListRow : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.spm_item_end

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
