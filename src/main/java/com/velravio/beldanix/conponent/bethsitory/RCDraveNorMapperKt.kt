/*
 * Turns history DTOs into domain items, merges each fetched page into the list already loaded, and
 * formats amounts and timestamps for display. toDraveNor maps every DTO through toItem, which
 * parses the timestamp with toEpochMillis, and RCDraveNorMapper later applies createGift and the
 * local date and time formatters to each item. Amounts stay StableBigDecimal until formateDouble
 * renders them.
 */
@file:JvmName("RCDraveNorMapperKt")

package com.velravio.beldanix.conponent.bethsitory

import com.velravio.common.framework.StableBigDecimal
import com.velravio.beldanix.data.dto.RCDraveNorDTO
import com.velravio.beldanix.domain.data.RCDraveNor
import com.velravio.beldanix.domain.data.RCDraveNorItem
import com.velravio.beldanix.domain.data.RCUserPick
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * With a gift, the stake, the gift prefixed by "- " and the debited amount are formatted; a win
 * also adds the payout and repeats the stake as betAmountClear.
 */
internal fun RCDraveNorItem.createGift() = if (giftAmount == null) RCDraveNorGiftState.NoGift else {
    val betAmountString = "${stakeAmount.formateDouble()}"
    val giftAmountString = "- ${giftAmount.formateDouble()}"
    val debitAmountString = "${actualDebitedAmount.formateDouble()}"
    if (isWin) RCDraveNorGiftState.GiftWin(
        betAmount = betAmountString,
        giftAmount = giftAmountString,
        debitAmount = debitAmountString,
        winAmount = "${payoutAmount.formateDouble()}",
        betAmountClear = betAmountString
    ) else RCDraveNorGiftState.GiftLost(betAmountString, giftAmountString, debitAmountString)
}

/**
 * Truncates to exactly two decimals, so 3.999 gives "3.99" and 7.5 gives "7.50"; isMantra turns on
 * grouping, giving "1,234.50" for 1234.5 under Locale.US.
 */
fun StableBigDecimal.formateDouble(locale: Locale = Locale.US, isMantra: Boolean = false): String {
    val format: NumberFormat = NumberFormat.getNumberInstance(locale)
    format.roundingMode = RoundingMode.DOWN
    format.minimumFractionDigits = 2
    format.maximumFractionDigits = 2
    format.isGroupingUsed = isMantra
    return format.format(value.toDouble())
}

/**
 * True when total is greater than this list's size, so a total of 50 against a 20-item list gives
 * true.
 */
private fun kotlinx.collections.immutable.PersistentList<RCDraveNorItem>.isEnd(total: Int) = total > size

fun List<RCDraveNorDTO>.toDraveNor(
    oldDraveNor: RCDraveNor,
    offset: Int,
    total: Int
): RCDraveNor.HasData {
    // Any DTO whose pick names match no RCUserPick makes toItem throw, which fails the whole page.
    val newList: kotlinx.collections.immutable.PersistentList<RCDraveNorItem> = kotlinx.collections.immutable.persistentListOf<RCDraveNorItem>().addAll(map { it.toItem() })
    // Init means nothing is loaded yet, so the page is used as it stands.
    val oldList = when(oldDraveNor){
        is RCDraveNor.HasData -> oldDraveNor.list
        RCDraveNor.Init -> null
    }
    // Appends the new items that are not newer than the first already loaded item
    val mergedList = oldList?.firstOrNull()?.let { oldFirst ->
        val newListExcludingInsertedItems = newList.filter {
            // Drops items newer than the first loaded item and items already loaded, so rows
            // inserted at the top do not repeat.
            it.createdAt <= oldFirst.createdAt && oldList.none { old -> old.id == it.id }
        }

        // Old items keep their order and surviving new ones follow, e.g. old first item at 1000
        // with ids 1 and 2, page items at 1200 (id 5), 900 (id 2) and 800 (id 7) leave only id 7
        // to append; an empty old list falls through to the page itself.
        kotlinx.collections.immutable.persistentListOf<RCDraveNorItem>().addAll(oldList + newListExcludingInsertedItems)
    } ?: newList

    // isEnded is judged on the fetched page alone, not on the merged list.
    return RCDraveNor.HasData(
        offset = offset,
        list = mergedList,
        isEnded = newList.isEnd(total)
    )
}

/**
 * Needs exactly three fractional-second digits; a non-matching string makes parse throw rather
 * than reach the 0 fallback.
 */
fun String.toEpochMillis(): Long {
    // The Z pattern expects offsets as +hhmm, so "Z" and "+hh:mm" are normalised first
    val normalized = if (endsWith("Z")) replace("Z", "+0000") else replace(Regex("([+-]\\d{2}):(\\d{2})$"), "$1$2")
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(normalized)?.time ?: 0
}

/**
 * Uses the device locale and time zone; day and month are unpadded and the year has two digits.
 */
internal fun Long.toLocalDateString(): String {
    val sdf = SimpleDateFormat("d/M/yy", Locale.getDefault()).apply {
        timeZone = TimeZone.getDefault()
    }
    return sdf.format(Date(this))
}

/**
 * 24-hour clock with an unpadded hour, so a quarter past nine in the evening shows as 21:15.
 */
internal fun Long.toLocalTimeString(): String {
    val sdf = SimpleDateFormat("H:mm", Locale.getDefault()).apply {
        timeZone = TimeZone.getDefault()  // Convert to device timezone
    }
    return sdf.format(Date(this))
}

/**
 * BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 stays 0.1 rather than its
 * binary expansion.
 */
private fun RCDraveNorDTO.toItem() = RCDraveNorItem(
    id = id,
    userId = userId,
    stakeAmount = StableBigDecimal(BigDecimal.valueOf(stakeAmount)),
    giftAmount = giftAmount?.let { StableBigDecimal(BigDecimal.valueOf(it)) },
    payoutAmount = StableBigDecimal(BigDecimal.valueOf(payoutAmount)),
    actualDebitedAmount = StableBigDecimal(BigDecimal.valueOf(actualDebitedAmount)),
    actualCreditedAmount = StableBigDecimal(BigDecimal.valueOf(actualCreditedAmount)),
    userPick = RCUserPick.entries.firstOrNull { it.apiName == userPick }!!,
    houseDraw = RCUserPick.entries.firstOrNull { it.apiName == houseDraw }!!,
    ticketId = ticketId,
    currency = currency,
    createdAt = createdAt.toEpochMillis()
)
