package com.velravio.sportyherov2.components

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.GridLayout

/**
 * The games' number pad for typing an amount: digits, the decimal point, delete and done. Each key
 * is told to [onKey] as its text ([DELETE], [DONE] for the two commands).
 */
class SHKeypadContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridLayout(context, attrs) {
    var onKey: ((String) -> Unit)? = null

    init {
        columnCount = 3
        listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", DELETE, DONE).forEach { key ->
            addView(Button(context).apply {
                text = key
                tag = key
                setOnClickListener { onKey?.invoke(key) }
            })
        }
    }

    /** [current] after [key]: a digit or point appended (one point at most), the last character deleted. */
    fun apply(current: String, key: String): String = when (key) {
        DELETE -> current.dropLast(1)
        DONE -> current
        "." -> if (current.contains('.')) current else "$current."
        else -> current + key
    }

    companion object {
        const val DELETE = "⌫"
        const val DONE = "OK"
    }
}
