/*
 * Shows languageUtil's languages as single-choice rows and checks the row whose index equals
 * selectedPosition(). A tap hands the row's current position to the listener and then redraws all
 * rows. As a result, the check mark follows whatever selection the listener has just set.
 */
package ha

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import ge.LanguageUtil

/** The rows of the language list: each language by name, the chosen one checked; a tap chooses it. */
class LanguageAdapter(
    private val context: Context,
    private val listener: OnLanguageClickListener,
    private val languageUtil: LanguageUtil,
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    interface OnLanguageClickListener {
        fun onLanguageClick(position: Int)
    }

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    /**
     * The platform single-choice row has a CheckedTextView as its root, which is what the cast
     * relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount(): Int = languageUtil.languages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = languageUtil.languages[position].title
        holder.text.isChecked = position == languageUtil.selectedPosition()
        holder.text.setOnClickListener {
            // The position is read at tap time, because the row may have moved since it was bound.
            listener.onLanguageClick(holder.bindingAdapterPosition)
            // Both the old and the new checked row change, so every row is redrawn.
            notifyDataSetChanged()
        }
    }
}
