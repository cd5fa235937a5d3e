package sn

import android.view.View
import ec.MarketShimmerBinding

/** The live panel's market title bar (over the rows): the market's title and its outcome columns. */
object SkeletonHelper {
    @JvmStatic
    fun setup(binding: MarketShimmerBinding) {
        binding.root.stopShimmer()
    }

    @JvmStatic
    fun bindTitleBar(binding: MarketShimmerBinding, title: String?, marketName: String?, left: String?, middle: String?, right: String?) {
        binding.title.text = title ?: marketName
        listOf(binding.leftLabel to left, binding.middleLabel to middle, binding.rightLabel to right).forEach { (view, text) ->
            view.text = text
            view.visibility = if (text == null) View.GONE else View.VISIBLE
        }
    }
}
