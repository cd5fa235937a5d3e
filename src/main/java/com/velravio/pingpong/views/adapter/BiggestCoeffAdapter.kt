/*
 * Shows a fixed list of BiggestResponse entries in a RecyclerView. Each entry gets one
 * BiggestCoeffViewHolder, created in onCreateViewHolder and filled in onBindViewHolder. Every row
 * gets the same itemClickListener, whose single callback takes a round id string.
 */
package com.velravio.pingpong.views.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velravio.pingpong.remote.models.BiggestResponse
import com.velravio.pingpong.viewmodels.PpCoefficientViewModel
import com.velravio.pingpong.views.adapter.viewholder.BiggestCoeffViewHolder

class BiggestCoeffAdapter(
  private val roundStatsList: List<BiggestResponse>,
  private val context: Context,
  private val coefficientViewModel: PpCoefficientViewModel,
  private val viewLifecycleOwner: LifecycleOwner,
  private val itemClickListener: ItemClickListener,
) :
  RecyclerView.Adapter<BiggestCoeffViewHolder>() {

  /**
   * The row count is the list size, so every position bound below indexes an existing entry.
   */
  override fun getItemCount() = roundStatsList.size

  override fun onBindViewHolder(holder: BiggestCoeffViewHolder, position: Int) {
    holder.fillDetails(roundStatsList[position], itemClickListener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BiggestCoeffViewHolder {
    return BiggestCoeffViewHolder.from(parent, context)
  }
  fun dismissDailog() {

  }

  interface ItemClickListener {
    fun onItemClick(roundId: String)
  }
}
