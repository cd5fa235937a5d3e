/*
 * Shows exactly count rows, whatever the list's size, and numbers them from 1.
 */
package com.velravio.sportyherov1.views.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sportyherov1.views.adapter.viewholder.ClientViewHolder
import com.velravio.sportyherov2.remote.models.FairnessResponse

class ClientSeedAdapter(
    private val roundStatsList : List<FairnessResponse.ClientSeed>,
    private val context: Context,
    private val count: Int) :
    RecyclerView.Adapter<ClientViewHolder>() {
    override fun onBindViewHolder(holder: ClientViewHolder, position: Int) {
        // Rows past the end of the list get a null seed; with count 5 and three seeds, rows 4 and
        // 5 are filled as empty. When count is below the list size, the extra seeds are not shown.
        if(position <roundStatsList.size) {
            holder.fillDetails(position+1, roundStatsList[position])
        }else{
            holder.fillDetails(position+1,null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientViewHolder {
        return ClientViewHolder.from(parent, context)
    }

    override fun getItemCount(): Int {
        return count
    }
}
