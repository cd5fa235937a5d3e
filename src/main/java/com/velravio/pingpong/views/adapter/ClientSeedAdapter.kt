/*
 * Shows a numbered list of client seeds whose length comes from count rather than from the seed
 * list, so rows without a seed are still drawn.
 */
package com.velravio.pingpong.views.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.pingpong.remote.models.FairnessResponse
import com.velravio.pingpong.views.adapter.viewholder.ClientViewHolder

class ClientSeedAdapter(
  private val roundStatsList: List<FairnessResponse.ClientSeed>,
  private val context: Context,
  private val count: Int,
) :
  RecyclerView.Adapter<ClientViewHolder>() {
  override fun getItemCount() = count
  override fun onBindViewHolder(holder: ClientViewHolder, position: Int) {
    // Positions past the seed list get null. For example, count 5 with 3 seeds gives rows labelled
    // 1 to 3 with seeds and rows 4 and 5 with null.
    if (position < roundStatsList.size) {
      holder.fillDetails(position + 1, roundStatsList[position])
    } else {
      holder.fillDetails(position + 1, null)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientViewHolder {
    return ClientViewHolder.from(parent, context)
  }
}
