/*
 * Binds a list of featured items into square grid cards, each showing either a placeholder image
 * or a game tile with its image, name and online player count. Each created holder gets its card
 * size from the parent's measured width and from the column count and spacing in
 * FeaturedGameEncoreWidgetFragment's companion, so the cards match the grid and its decoration.
 * Tapping a real game sends an analytics event and posts the game's deep link to openGame, which
 * the hosting fragment observes to start the lobby. Placeholder items get no click handler.
 */
package com.velravio.commons.featuredGamesEncore.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.Analytics
import com.velravio.featuredGames.model.FeaturedEncoreItem
import com.velravio.featuredGames.model.FeaturedResponse
import com.velravio.sglibrary.databinding.FeaturedEncoreGamesItemBinding

class FeaturedEncoreGameAdapter(
    private val dataList: List<FeaturedEncoreItem>?,
    private val context: Context
): RecyclerView.Adapter<FeaturedEncoreGameAdapter.FeaturedEncoreGameItemViewHolder>() {
    private lateinit var binding: FeaturedEncoreGamesItemBinding
    /**
     * Carries the tapped game's deep link as text. postValue hands the value over on the main
     * thread, where the fragment's observer opens the lobby.
     */
    val openGame = MutableLiveData<String>()
    override fun getItemCount(): Int {
        return dataList.orEmpty().size
    }

    override fun onBindViewHolder(holder: FeaturedEncoreGameItemViewHolder, position: Int) {
        dataList?.get(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedEncoreGameItemViewHolder {
        binding = FeaturedEncoreGamesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val layoutParams = binding.featuredGameCardView.layoutParams
        val numColumns = FeaturedGameEncoreWidgetFragment.featuredGamesNoOfColumns()
        val spacingPx = FeaturedGameEncoreWidgetFragment.featuredGamesItemSpacingPx(context)
        // Square cards that fill the row width minus the spacing between columns
        val item_width = (parent.measuredWidth - (numColumns - 1) * spacingPx) / numColumns
        layoutParams.height = item_width
        layoutParams.width = item_width
        binding.featuredGameCardView.layoutParams = layoutParams
        return FeaturedEncoreGameItemViewHolder(binding)
    }

    inner class FeaturedEncoreGameItemViewHolder(private val binding: FeaturedEncoreGamesItemBinding): RecyclerView.ViewHolder(binding.root) {

        private fun launchGame(
            gameItem: FeaturedResponse.GameList,
            adapter: FeaturedEncoreGameAdapter,
            view: View
        ) {
            // The launch is logged before the deep link is posted, and the display name is sent as
            // the event value.
            Analytics.sendEvents("FeaturedGamesLaunchGame", null,"${gameItem.displayName}" )
            adapter.openGame.postValue("${gameItem.deepLinkUrl}")
        }

        @SuppressLint("SetTextI18n")
        fun bind (featuredEncoreItem: FeaturedEncoreItem) {
            try {
                binding.gameLayout.setOnClickListener(null)
                if (featuredEncoreItem.showPlaceholder()) {
                    binding.gameName.isVisible = false
                    if (binding.gameName.isSelected) binding.gameName.isSelected = false
                    binding.onlineTv.isVisible = false
                    binding.layout2.isVisible = false
                    binding.personImage.isVisible = false
                    Glide.with(this@FeaturedEncoreGameAdapter.context)
                        .load(context.getDrawable(R.drawable.featured_encore_games_item_placeholder))
                        .into(binding.featuredGameImage)
                } else {
                    binding.gameName.isVisible = true
                    if (!binding.gameName.isSelected) binding.gameName.isSelected = true
                    binding.onlineTv.isVisible = true
                    binding.layout2.isVisible = true
                    binding.personImage.isVisible = true
                    val data = featuredEncoreItem.featuredData
                    if (data != null) {
                        Glide.with(this@FeaturedEncoreGameAdapter.context)
                            .load(data.imageUrl)
                            .placeholder(context.getDrawable(R.drawable.featured_encore_games_item_placeholder))
                            .into(binding.featuredGameImage)
                        // The singular form is used only for exactly one: 0 gives "0 players", 1
                        // gives "1 player" and 5 gives "5 players". The tag holds the matching CMS
                        // string resource for that form.
                        if (data.onlineUserCount != 1) {
                            binding.onlineTv.tag=context.getString(R.string.featured_game_players_count_cms)
                            binding.onlineTv.text = "${data.onlineUserCount}"+" players "
                        } else {
                            binding.onlineTv.tag=context.getString(R.string.featured_game_player_count_cms)
                            binding.onlineTv.text = "${data.onlineUserCount}"+" player "
                        }
                        // The count is keyed by the count_cms string and passed to
                        // CMSUpdate.updateTextView together with the tagged text view.
                        val map= HashMap<String,String>()
                        map[context.getString(R.string.count_cms)]="${data.onlineUserCount}"
                        CMSUpdate.updateTextView(listOf(binding.onlineTv),map)
                        binding.gameName.text = data.displayName
                        // Holders are recycled, so the click listener is replaced on every bind
                        // with data. In the placeholder branch, and when data is null, the
                        // listener cleared at the start of bind stays unset.
                        binding.gameLayout.setOnClickListener { view -> launchGame(data, this@FeaturedEncoreGameAdapter, view) }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
