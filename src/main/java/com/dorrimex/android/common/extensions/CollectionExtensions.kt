package com.dorrimex.android.common.extensions

/** Makes this list hold exactly the items of [items], in their order. */
fun <T> MutableList<T>.replaceAll(items: Collection<T>) {
    clear()
    addAll(items)
}

/** Makes this list hold exactly the items of [items], in their order. */
fun <T> MutableList<T>.replaceContents(items: Collection<T>) = replaceAll(items)

/** Makes this list hold exactly the items of [items], in their order. */
fun <T> MutableList<T>.updateWith(items: Collection<T>) = replaceAll(items)

/** Makes this list hold exactly the items of [items], in their order. */
fun <T> MutableList<T>.setAll(items: Collection<T>) = replaceAll(items)
