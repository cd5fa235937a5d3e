/*
 * Lists payment types as padded text rows, each with its label and a leading icon taken from the
 * type. setData replaces the whole list and redraws every row, and a tap on a row passes that
 * row's PaymentType to the listener.
 */
package com.elnetia.android.widget

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.PaymentTypeListener
import payment.PaymentType

/** The rows of the payment-type picker: a tap hands the type to the [Listener]. */
class TypeSelectorAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener : PaymentTypeListener

    private var types: List<PaymentType> = emptyList()

    fun setData(data: List<PaymentType>) {
        types = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = types.size

    /**
     * Rows are bare TextViews built in code, which is why onBindViewHolder can cast itemView back
     * to TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = types[position]
        (holder.itemView as TextView).apply {
            setText(type.labelRes)
            setCompoundDrawablesWithIntrinsicBounds(type.iconRes, 0, 0, 0)
            // The click listener is set again on every bind, so a recycled row reports the type
            // now at its position.
            setOnClickListener { listener.onPaymentTypeSelected(type) }
        }
    }
}
