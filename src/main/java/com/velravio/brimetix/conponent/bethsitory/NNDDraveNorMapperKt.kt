/*
 * Converts fetched history DTOs into domain items and merges each new page into the items already
 * held. It also supplies the string formatting used for UI state: amounts cut to two decimals,
 * epoch millis shown as local date and time, and ISO-8601 timestamps parsed into epoch millis.
 * toDraveNor drives the data path: each DTO goes through toItem, which parses createdAt. The pages
 * are then merged, and the end of the list is flagged from the size of the latest fetch.
 */
@file:JvmName("NNDDraveNorMapperKt")

package com.velravio.brimetix.conponent.bethsitory

import com.velravio.brimetix.data.dto.NNDDraveNorDTO
import com.velravio.brimetix.domain.data.NNDDraveNor
import com.velravio.brimetix.domain.data.NNDDraveNorItem
import com.velravio.brimetix.domain.data.NNDUserPick
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

/**
 * Returns NoGift when no gift amount is set. Otherwise the deduction is the gift amount with "- "
 * in front, so a gift of 5.0 gives "- 5.00", and GiftWin repeats the stake as giftStake.
 */
internal fun createGift(item: NNDDraveNorItem): NNDDraveNorGiftState {
    val giftAmount = item.giftAmount

    return if (giftAmount == null) {
        // there is no gift
        NNDDraveNorGiftState.NoGift
    } else {
        val stake = item.stakeAmount.formateDouble()
        val deduction = "- ${giftAmount.formateDouble()}"
        val debited = item.actualDebitedAmount.formateDouble()

        if (item.isWin) {
            val payout = item.payoutAmount.formateDouble()

            NNDDraveNorGiftState.GiftWin(
                stakeAmount = stake,
                deduction = deduction,
                debitedAmount = debited,
                payoutAmount = payout,
                giftStake = stake
            )
        } else {
            NNDDraveNorGiftState.GiftLost(
                stakeAmount = stake,
                deduction = deduction,
                debitedAmount = debited
            )
        }
    }
}

internal fun Double.formateDouble(
    locale: Locale = Locale.US,
    changeGrouping: Boolean = false
): String {
    val formatter = NumberFormat.getNumberInstance(locale)
    // Truncates toward zero, so 1.239 gives "1.23" and -1.239 gives "-1.23"; nothing is rounded
    // up.
    formatter.roundingMode = RoundingMode.DOWN
    formatter.minimumFractionDigits = 2
    formatter.maximumFractionDigits = 2
    // Grouping is off by default, so 1234.5 gives "1234.50"; with it on, the US locale gives
    // "1,234.50".
    formatter.isGroupingUsed = changeGrouping

    return formatter.format(this)
}

// The history is ended when fewer items came back than were requested.
private fun PersistentList<NNDDraveNorItem>.isEnd(totalCount: Int): Boolean {
    // With a count of 20, a page of 15 items gives true and a full page of 20 gives false.
    return totalCount > this.size
}

internal fun Long.toLocalDateString(): String {
    // Uses the device's locale and time zone, so the same instant can fall on a different date on
    // another device; day and month have no leading zeros and the year has two digits.
    val parsedDate = SimpleDateFormat("d/M/yy", Locale.getDefault()).apply {
        timeZone = TimeZone.getDefault()
    }.format(Date(this))

    return parsedDate
}

internal fun Long.toLocalTimeString(): String {
    // Shows the hour in 24-hour form without a leading zero, in the device's time zone.
    val parserTime = SimpleDateFormat("H:mm", Locale.getDefault()).apply {
        timeZone = TimeZone.getDefault()
    }.format(Date(this))

    return parserTime
}

internal fun String.toEpochMillis(): Long {
    // The "Z" pattern expects offsets written as +hhmm
    val normalizedDate = if (endsWith("Z")) {
        // A trailing Z means UTC, which the pattern accepts only when written as +0000.
        this.replace("Z", "+0000")
    } else {
        // Offsets such as +05:30 become +0530; strings without a colon offset at the end are left
        // unchanged.
        this.replace(
            Regex("([+-]\\d{2}):(\\d{2})$"), "$1$2"
        )
    }

    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    // The pattern needs milliseconds, and unparseable input makes parse throw ParseException out
    // of this function.
    val date = format.parse(normalizedDate)

    return date?.time ?: 0L
}

private fun NNDDraveNorDTO.toItem(): NNDDraveNorItem {
    // An unknown userPick or houseDraw name makes firstOrNull return null and !! throw, which
    // fails the whole conversion in toDraveNor.
    return NNDDraveNorItem(
        id = id,
        userId = userId,
        stakeAmount = stakeAmount,
        giftAmount = giftAmount,
        payoutAmount = payoutAmount,
        actualDebitedAmount = actualDebitedAmount,
        actualCreditedAmount = actualCreditedAmount,
        userPick = NNDUserPick.entries.firstOrNull {
            it.apiName == userPick
        }!!,
        houseDraw = NNDUserPick.entries.firstOrNull {
            it.apiName == houseDraw
        }!!,
        ticketId = ticketId,
        currency = currency,
        createdAt = createdAt.toEpochMillis()
    )
}

internal fun List<NNDDraveNorDTO>.toDraveNor(
    oldDraveNor: NNDDraveNor,
    offset: Int,
    count: Int
): NNDDraveNor.HasData {
    val currentItems = map { it.toItem() }.toPersistentList()

    // Init means no earlier page, so the fetched items are used on their own.
    val oldItems = when (oldDraveNor) {
        NNDDraveNor.Init -> null
        is NNDDraveNor.HasData -> oldDraveNor.list
    }

    // Only fetched items at or older than the first kept item, and not already kept, are
    // appended; a repeat of any kept item from an overlapping page is dropped.
    val extendedItems = oldItems?.firstOrNull()
        ?.let { leastRecent ->
            oldItems.plus(
                elements = currentItems.filter {
                    // For example, with kept ids 1 and 2 and the first kept item at time 100,
                    // fetched id 2 at 90 and id 3 at 80 append only id 3. Each candidate is
                    // checked against every kept item.
                    it.createdAt <= leastRecent.createdAt && oldItems.none { kept -> kept.id == it.id }
                }
            ).toPersistentList()
        }
        ?: currentItems

    // isEnded depends only on the size of the latest fetch, and offset is passed through from the
    // caller unchanged.
    return NNDDraveNor.HasData(
        offset = offset,
        list = extendedItems,
        isEnded = currentItems.isEnd(totalCount = count)
    )
}
