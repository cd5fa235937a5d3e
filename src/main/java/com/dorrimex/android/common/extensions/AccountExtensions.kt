package com.dorrimex.android.common.extensions

import android.app.Dialog
import android.content.Context
import android.os.SystemClock
import android.text.Spanned
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.text.Normalizer
import v7.Resource2

fun TextView.textString(): String = text?.toString().orEmpty()

fun TextView.getTextString(): String = textString()

fun TextView.textValue(): String = textString()

fun TextView.inputText(): String = textString()

fun View.color(@ColorRes res: Int): Int = ContextCompat.getColor(context, res)

fun View.drawable(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(context, res)

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

fun String.asHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun String.parseHtml(): Spanned = asHtml()

/** The text in Unicode's composed form, without surrounding blanks. */
fun String.normalized(): String = Normalizer.normalize(trim(), Normalizer.Form.NFC)

/** An observer from a plain function. */
class ObserverAdapter<T>(private val onValue: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = onValue(value)
}

/** Observes a request until it ends: every state reaches the observer, and the first one that is not loading removes it. */
fun <T> LiveData<Resource2<T>>.observeUntilComplete(owner: LifecycleOwner, observer: (Resource2<T>) -> Unit) {
    observe(owner, object : Observer<Resource2<T>> {
        override fun onChanged(value: Resource2<T>) {
            observer(value)
            if (value !is Resource2.Loading) removeObserver(this)
        }
    })
}

/** A click listener that takes the first click of each window of the given length and drops the rest. */
fun throttleFirst(windowMs: Long, onClick: (View) -> Unit): View.OnClickListener {
    var last = 0L
    return View.OnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last != 0L && now - last < windowMs) return@OnClickListener
        last = now
        onClick(it)
    }
}

/** Shows a dialog with a title, a message and one button that runs the given action and closes it. */
fun showDialog(
    context: Context,
    title: String,
    message: String,
    onPrimaryButtonClick: () -> Unit = {},
): Dialog = AlertDialog.Builder(context)
    .setTitle(title)
    .setMessage(message.ifEmpty { null })
    .setPositiveButton(android.R.string.ok) { _, _ -> onPrimaryButtonClick() }
    .show()

/** Drops the clickable spans of the text, so that setLinks leaves only the links it sets. */
fun TextView.clear() {
    val current = text
    if (current is android.text.Spanned) {
        val spannable = android.text.SpannableString(current)
        spannable.getSpans(0, spannable.length, android.text.style.ClickableSpan::class.java).forEach(spannable::removeSpan)
        text = spannable
    }
}

/** Makes each given part of the text a link that runs its listener. */
fun TextView.setLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannable = android.text.SpannableString(text)
    links.forEach { (part, listener) ->
        val start = spannable.indexOf(part)
        if (start >= 0) {
            spannable.setSpan(object : android.text.style.ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(widget)
            }, start, start + part.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    movementMethod = android.text.method.LinkMovementMethod.getInstance()
    text = spannable
}

fun android.widget.ImageView.loadImage(url: String) {
    com.bumptech.glide.Glide.with(this).load(url).into(this)
}

fun stringOf(view: View, @androidx.annotation.StringRes res: Int): String = view.context.getString(res)
