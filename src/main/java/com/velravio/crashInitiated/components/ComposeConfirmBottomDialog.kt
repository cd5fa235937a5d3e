/*
 * Shows a bottom-anchored confirm dialog with an HTML message, and converts Android Spanned text
 * into a Compose AnnotatedString for it. ComposeConfirmBottomDialog works out the message and
 * button sizes from a pixel width, renders the message through HtmlText, and calls back from two
 * button boxes. HtmlText parses the HTML with the platform Html class and passes the result to
 * toAnnotatedString. toAnnotatedString walks the text run by run and maps each span kind it
 * recognises onto a SpanStyle or a URL annotation.
 */
package com.velravio.crashInitiated.components

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.components.AutoSizeText
import com.velravio.crash.components.util.convertPxToDp
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BuildVariantColors

/**
 * Neither button closes the dialog itself and onDismissRequest does nothing, so the dialog stays
 * up until the caller stops composing it, typically from onConfirmClick or onCancelClick.
 */
@Composable
internal fun ComposeConfirmBottomDialog(
    width: Int?,
    message: String,
    confirmButton: String,
    cancelButton: String,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    buildVariantColors: BuildVariantColors
) {

    // The width comes in as pixels and may be null, in which case 0f is converted; the message and
    // button sizes below are derived from this dp value.
    val width = convertPxToDp(width?.toFloat() ?: 0f)
    val messageMinHeight = width / 8
    // For a 600.dp width, the message gets a 75.dp minimum height and the row gets 40.dp raised to
    // 48.dp; the 48.dp floor keeps the buttons tappable even when width is null or tiny.
    val buttonRowHeight = max(width / 15, 48.dp)
    // usePlatformDefaultWidth = false lets the content span the whole window instead of the
    // platform's narrower dialog width, and clicks outside cannot dismiss it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Covers the dialog window with a light dim and pins the card to its bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.1f))
                // Consume taps on the dimmed area around the card
                .pointerInput(Unit) { detectTapGestures { } },
            contentAlignment = Alignment.BottomCenter
        ) {
            Card(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                colors = CardDefaults.cardColors(containerColor = colorResource(R.color.trans_black_60), contentColor = colorResource(R.color.white)),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                Column(
                    modifier = Modifier.wrapContentHeight().background(colorResource(R.color.trans_black_60))
                ) {
                    val paymentTheme = SportyTheme
                    // The white message area grows with its text but is never shorter than
                    // messageMinHeight.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = messageMinHeight)
                            .background(colorResource(R.color.white))
                            .padding(
                                horizontal = dimensionResource(R.dimen._12sdp),
                                vertical = dimensionResource(R.dimen._16sdp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        HtmlText(message)
                    }
                    Row(
                        modifier = Modifier.height(buttonRowHeight).fillMaxWidth(),
                    ) {
                        // The weights split the row 35/65, so a 400.dp row gives 140.dp to cancel
                        // and 260.dp to confirm.
                        Box(
                            modifier = Modifier.weight(.35f).fillMaxHeight()
                                .background(buildVariantColors.secondaryButtonColor)
                                .clickable {
                                    onCancelClick()
                                }
                                .exposeToAccessibility("cancel_button"),
                            contentAlignment = Alignment.Center
                        ) {
                            AutoSizeText(
                                cancelButton,
                                style = paymentTheme.typography.medium.withDimenFont(id = R.dimen._14ssp)
                                    .copy(lineHeight = 20.sp),
                            )
                        }
                        Box(
                            modifier = Modifier.weight(.65f).fillMaxHeight()
                                .background(buildVariantColors.primaryButtonColor)
                                .clickable {
                                    onConfirmClick()
                                }
                                .exposeToAccessibility("confirm_button"),
                            contentAlignment = Alignment.Center
                        ) {
                            AutoSizeText(
                                confirmButton,
                                style = paymentTheme.typography.medium.withDimenFont(id = R.dimen._14ssp)
                                    .copy(lineHeight = 20.sp),
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun HtmlText(html: String) {
    // The overload that takes flags exists only from API 24 (N), so older devices fall back to the
    // one-argument form.
    val annotatedString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(html)
    }.toAnnotatedString()

    // At most four lines of the message are shown; longer text is cut off.
    Text(
        text = annotatedString,
        color = colorResource(R.color.sg_button_text_color),
        textAlign = TextAlign.Center,
        maxLines = 4,
        style = SportyTheme.typography.medium.withDimenFont(id = R.dimen._13ssp).copy(lineHeight = 24.sp)
    )
}

/**
 * Copies the characters of a Spanned and rebuilds the supported spans as Compose styles; span
 * kinds not matched below are dropped and only their text is kept.
 */
fun Spanned.toAnnotatedString(): AnnotatedString {
    return buildAnnotatedString {
        // An empty receiver skips the loop and yields an empty AnnotatedString.
        var index = 0
        // The builder has a length of its own (what it holds so far), so the text's length is named by its receiver.
        while (index < this@toAnnotatedString.length) {
            // end is the next offset after index where any span starts or ends, or the text length
            // if there is none. This gives a run whose set of spans is constant, and because end
            // is always past index the loop always advances. For example, "<b>Hi</b> there" gives
            // runs [0,2) bold and [2,8) plain.
            val end = nextSpanTransition(index, this@toAnnotatedString.length, Any::class.java)
            val spans = getSpans(index, end, Any::class.java)
            // A fresh style for each run keeps one run's spans from leaking into the next.
            var style = SpanStyle()
            var urlAnnotation: String? = null

            // When two spans set the same property, such as colour or decoration, the one visited
            // later wins, because each copy overwrites that field.
            spans.forEach { span: Any ->
                when (span) {
                    is StyleSpan -> {
                        // Any other style value, such as NORMAL, leaves the style unchanged.
                        when (span.style) {
                            Typeface.BOLD -> style = style.copy(fontWeight = FontWeight.Bold)
                            Typeface.ITALIC -> style = style.copy(fontStyle = FontStyle.Italic)
                            Typeface.BOLD_ITALIC -> style = style.copy(
                                fontWeight = FontWeight.Bold,
                                fontStyle = FontStyle.Italic
                            )
                        }
                    }

                    is TypefaceSpan -> {
                        if (span.family?.lowercase()?.contains("bold") == true) {
                            style = style.copy(fontWeight = FontWeight.Bold)
                        }

                    }

                    is TextAppearanceSpan -> {
                        // The check masks one bit at a time, so a textStyle of BOLD_ITALIC (3)
                        // passes both this check and the italic one.
                        if (span.textStyle and Typeface.BOLD == Typeface.BOLD) {
                            style = style.copy(fontWeight = FontWeight.Bold)
                        }
                        if (span.textStyle and Typeface.ITALIC == Typeface.ITALIC) {
                            style = style.copy(fontStyle = FontStyle.Italic)
                        }
                    }

                    is ForegroundColorSpan -> {
                        style = style.copy(color = Color(span.foregroundColor))
                    }

                    is UnderlineSpan -> {
                        style = style.copy(textDecoration = TextDecoration.Underline)
                    }

                    is StrikethroughSpan -> {
                        style = style.copy(textDecoration = TextDecoration.LineThrough)
                    }

                    is RelativeSizeSpan -> {
                        //  Convert relative size to Sp
                        val baseFontSize = 16.sp
                        // The size is scaled from a fixed 16.sp rather than from the Text's own
                        // font size, so a sizeChange of 1.5f gives 24.sp.
                        style = style.copy(fontSize = baseFontSize * span.sizeChange)
                    }

                    is URLSpan -> {
                        urlAnnotation = span.url
                        // Link runs are drawn blue and underlined, replacing any colour or
                        // decoration set by earlier spans in the same run.
                        style = style.copy(color = Color.Blue, textDecoration = TextDecoration.Underline)
                    }
                }
            }

            if (urlAnnotation != null) {
                // The annotation is pushed before the style so the two pops below unwind them in
                // reverse order; a link split across several runs gets one adjacent annotation per
                // run, all with the same URL.
                pushStringAnnotation("URL", urlAnnotation)
            }

            pushStyle(style)
            append(subSequence(index, end))
            pop()

            if (urlAnnotation != null) {
                // This second pop closes the URL annotation, and it runs only when one was pushed,
                // which keeps pushes and pops balanced.
                pop()
            }

            // The next run starts where this one ended, so every character is appended exactly
            // once.
            index = end
        }
    }
}
