package header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.renvato.app.android.R

/**
 * One row that runs [onClick] when tapped (the live list's "back to top"). With an observer callback set, the row
 * hands it an observer that drops the click action when its owner is destroyed.
 */
class ClickableHeaderAdapter(onClick: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var action: (() -> Unit)? = onClick

    fun setObserverCallback(callback: (LifecycleObserver) -> Unit) {
        callback(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                action = null
            }
        })
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.spr_item_back_to_top, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener { action?.invoke() }
    }
}
