/*
 * Shows a single-line toast announcing a free bet gift. It builds the text from a CMS-resolved
 * message, an inline gift icon, and the upper-cased currency symbol with the formatted amount,
 * then draws it centered in bold white 12sp type inside a fixed-height row. The icon is attached
 * through an inline content map, so the "giftIcon" id in the annotated string must equal the map
 * key, or the icon slot renders nothing.
 */
package com.velravio.crash.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.crash.design.dp_4
import com.velravio.crash.design.dp_8

import java.util.Locale

/**
 * Builds the toast for a currency code and a gift amount; the caller's modifier goes only to the
 * AnimatedVisibility wrapper, not to the inner Box.
 */
@Composable
fun ComposeGiftToast(currency:String, giftAmount:Double,modifier: Modifier = Modifier){
    val giftClosePainter = painterResource(R.drawable.gift_close)
    // One size is used for both placeholder width and height, so the icon gets a square slot
    // measured in sp, which grows with the user's font scale like the text.
    val giftIconColumnWidth = 16.sp

    val localContext = LocalContext.current
    // The CMS lookup key comes from a string resource, and the bundled localized sentence is
    // passed as the second argument.
    val finalContent =
        CMSUpdate.findValue(stringResource(R.string.fbg_notification_text_cms), localContext.getString(R.string.you_have_free_bet_gift_worth))
    // Locale.ROOT keeps the upper-casing the same on every device locale, for example avoiding
    // Turkish dotted-I rules.
    val currencySymbol = CMSUpdate.getCurrencySymbol(currency).uppercase(Locale.ROOT)
    val formattedAmount = AmountFormat.formatBalance(giftAmount,12)
    val annotatedText = buildAnnotatedString {
        append(finalContent)
        // "[gift]" is the alternate text for the icon; the result reads message, icon, then a
        // space, symbol, space and amount.
        appendInlineContent("giftIcon","[gift]")
        append(" $currencySymbol $formattedAmount")
    }
    // The gift icon is drawn inline in the text where the "giftIcon" placeholder sits
    val inlineContentMap = mapOf("giftIcon" to InlineTextContent(
        Placeholder(
            width = giftIconColumnWidth,
            height = giftIconColumnWidth,
            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
        )
    ) { _ ->
        Image(painter = giftClosePainter, contentDescription = null, modifier = Modifier.fillMaxSize())
    })

    // visible is the constant true, so this function never triggers the fadeOut exit itself.
    AnimatedVisibility(visible = true, modifier = modifier, exit = fadeOut()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dp_8, vertical = dp_4)
                .zIndex(1f)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // fillMaxWidth together with TextAlign.Center centers the line within the row's
                // padding.
                Text(
                    text = annotatedText,
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .fillMaxWidth(),
                    inlineContent = inlineContentMap,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
