package com.elnetia.plugin.elmelio.widget.viewholder.simulate

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The base of the simulated-bet result list's rows. */
abstract class SimBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
