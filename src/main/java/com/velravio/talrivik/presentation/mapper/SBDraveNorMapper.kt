/*
 * Turns paged bet history DTOs into domain items, merges each new page into the list already
 * loaded, and maps the merged list to UI item states. toDraveNor converts every DTO through
 * toItem, which calls toDetail to rebuild each ticket's cards with an SBCardMapper against the
 * drawn balls plus any extra balls. toUiState then formats amounts, date and time per item, and
 * builds the full detail only for ids in openedItemIds. Gift rows are built from the item's stake,
 * gift and payout amounts.
 */
package com.velravio.talrivik.presentation.mapper

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.formatedString
import com.velravio.talrivik.data.dto.SBDraveNorDTO
import com.velravio.talrivik.data.dto.SBDraveNorItemDTO
import com.velravio.talrivik.domain.data.SBDraveNor
import com.velravio.talrivik.domain.data.SBDraveNorCard
import com.velravio.talrivik.domain.data.SBDraveNorDetail
import com.velravio.talrivik.domain.data.SBDraveNorItem
import com.velravio.talrivik.domain.data.SBCardRequiredData
import com.velravio.talrivik.domain.data.SBExtraBall
import com.velravio.talrivik.presentation.SBCardData
import com.velravio.talrivik.presentation.SBCardState
import com.velravio.talrivik.presentation.bethsitory.SBDraveNorDetailState
import com.velravio.talrivik.presentation.bethsitory.SBDraveNorGiftState
import com.velravio.talrivik.presentation.bethsitory.SBDraveNorItemState
import com.velravio.talrivik.presentation.bethsitory.SBDraveNorState
import com.velravio.talrivik.presentation.bethsitory.SBLoadMoreState
import java.security.SecureRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import kotlinx.collections.immutable.ImmutableCollection
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object SBDraveNorMapper {
    private const val SCALE = 2

    /**
     * Only an opened item carries its ticket, gift, cards and balls; every other item maps to
     * Closed with no detail data.
     */
    private fun createDetail(
        item: SBDraveNorItem,
        isOpened: Boolean,
    ): SBDraveNorDetailState =
        if (isOpened) {
            SBDraveNorDetailState.Opened(
                ticketId = item.ticketId,
                gift = createGift(item = item),
                cards = item.detail.cards,
                balls = item.detail.balls,
                extraBall = item.detail.extraBall,
                extraBallTicketId = item.detail.extraBallTicketId,
                extraStakeAmount = item.detail.extraStakeAmount?.formatedString(SCALE),
            )
        } else {
            SBDraveNorDetailState.Closed
        }

    /**
     * Returns NoGift early when the item has no gift. For example, with stake 10, gift 3 and
     * payout 25, stakeWithoutGiftAmount is built from 7 and payoutWithoutGiftAmount from 22, while
     * the gift text gets a leading "- ".
     */
    private fun createGift(item: SBDraveNorItem): SBDraveNorGiftState {
        val giftAmount = item.giftAmount ?: return SBDraveNorGiftState.NoGift
        val giftAmountFormatted = "- ${giftAmount.formatedString(SCALE)}"
        val stakeAmountFormatted = item.stakeAmount.formatedString(SCALE)
        val stakeWithoutGiftAmount = item.stakeAmount.minus(giftAmount).formatedString(SCALE)
        val payoutWithoutGiftAmount = item.payoutAmount.minus(giftAmount).formatedString(SCALE)

        // A win also shows the payout with and without the gift, but a loss shows only the stake
        // figures.
        return if (item.isWin) {
            SBDraveNorGiftState.GiftWin(
                stakeAmount = stakeAmountFormatted,
                giftAmount = giftAmountFormatted,
                stakeWithoutGiftAmount = stakeWithoutGiftAmount,
                payoutAmount = item.payoutAmount.formatedString(SCALE),
                payoutWithoutGiftAmount = payoutWithoutGiftAmount,
            )
        } else {
            SBDraveNorGiftState.GiftLost(
                stakeAmount = stakeAmountFormatted,
                giftAmount = giftAmountFormatted,
                stakeWithoutGiftAmount = stakeWithoutGiftAmount,
            )
        }
    }

    private fun SBDraveNorItemDTO.toDetail(): SBDraveNorDetail {
        // A fresh mapper is built for each history item (its random source makes no card here).
        val cardMapper =
            object : SBCardMapper {
                override val secureRandom: Random = SecureRandom().asKotlinRandom()
            }

        // BigDecimal.valueOf goes through the double's string form, so a value such as 0.1 stays
        // 0.1 rather than its binary expansion.
        val stakeAmount = StableBigDecimal(BigDecimal.valueOf(stakeAmount))
        val multipliers = result.multipliers.map { StableBigDecimal(BigDecimal.valueOf(it)) }.toImmutableList()
        // With no extra ball price the price defaults to zero, and with no extra result the extra
        // balls are an empty list.
        val extraPrice = result.extraBallPrice?.let { StableBigDecimal(BigDecimal.valueOf(it)) } ?: StableBigDecimal.ZERO
        val extraBallResult = extra?.result?.numbers?.toImmutableList() ?: persistentListOf()

        val requiredData =
            SBCardRequiredData(
                stakeAmount = stakeAmount,
                payouts = multipliers,
                ticketCount = userSelection.tickets.size,
                extraBallResult =
                    SBExtraBall(
                        amount = extraPrice,
                        balls = extraBallResult,
                    ),
                servedBallsCount = 0,
            )

        // Cards are checked against the drawn numbers followed by the extra balls, so result [3,
        // 7] with extra [12] gives [3, 7, 12].
        val combineResult =
            (result.numbers + requiredData.extraBallResult.balls).toImmutableList()
        // Any ticket whose card state is not HaveCard is dropped silently, and each kept card's
        // rows are flattened into one list of items.
        val cards =
            userSelection.tickets
                .map { ticket ->
                    with(cardMapper) {
                        SBCardData.HaveData(
                            numbers = ticket.numbers.map { it.toImmutableList() }.toImmutableList(),
                        ).toCardState(combineResult, requiredData)
                    }
                }.filterIsInstance<SBCardState.HaveCard>()
                .map { cardState ->
                    SBDraveNorCard(
                        cardItems = cardState.cardItems.map { row -> row.cardItems }.flatten().toImmutableList(),
                        bet = cardState.bet,
                        won = cardState.won,
                    )
                }.toImmutableList()

        return SBDraveNorDetail(
            cards = cards,
            balls = result.numbers.toImmutableList(),
            extraBall = requiredData.extraBallResult.balls,
            extraBallTicketId = extra?.ticketId,
            extraStakeAmount = extra?.stakeAmount?.let { StableBigDecimal(BigDecimal.valueOf(it)) },
            extraPayout = extra?.payoutAmount?.let { StableBigDecimal(BigDecimal.valueOf(it)) },
        )
    }

    /**
     * Every DTO field is copied over, and amounts are turned into StableBigDecimal with valueOf. A
     * gift of 0.0000005 fails the threshold, so it becomes null and the item later shows NoGift
     * with isHasGift false.
     */
    private fun SBDraveNorItemDTO.toItem(): SBDraveNorItem {
        return SBDraveNorItem(
            id = id,
            stakeAmount = StableBigDecimal(BigDecimal.valueOf(stakeAmount)),
            // Near-zero gift amounts count as no gift
            giftAmount = giftAmount?.takeIf { abs(it) > 0.000001 }?.let { StableBigDecimal(BigDecimal.valueOf(it)) },
            payoutAmount = StableBigDecimal(BigDecimal.valueOf(payoutAmount)),
            ticketId = ticketId,
            currency = currency,
            createTime = createTime,
            detail = toDetail(),
        )
    }

    /**
     * Formats epoch milliseconds with the device's default locale and time zone, using
     * single-digit day and month fields with no leading zero.
     */
    private fun Long.toLocalDateString(): String {
        val sdf = SimpleDateFormat("d/M/yy", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(Date(this))
    }

    /**
     * Uses a 24-hour hour field with no leading zero and a two-digit minute, in the device's
     * default time zone.
     */
    private fun Long.toLocalTimeString(): String {
        val sdf = SimpleDateFormat("H:mm", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(Date(this))
    }

    /**
     * The shown stake and payout include the extra ball stake and payout, and a missing extra adds
     * zero, so stake 10 with extra stake 2 shows 12.
     */
    private fun SBDraveNorItem.toSBDraveNorItemState(openedItemIds: ImmutableCollection<Int>): SBDraveNorItemState =
        SBDraveNorItemState(
            id = id,
            time = createTime.toLocalTimeString(),
            date = createTime.toLocalDateString(),
            stakeAmount = stakeAmount.plus(detail.extraStakeAmount ?: StableBigDecimal.ZERO).formatedString(SCALE),
            payoutAmount = payoutAmount.plus(detail.extraPayout ?: StableBigDecimal.ZERO).formatedString(SCALE),
            isWin = isWin,
            isHasGift = giftAmount != null,
            isExtraBallUsed = detail.extraBallTicketId != null,
            detail =
                createDetail(
                    item = this,
                    isOpened = openedItemIds.contains(id),
                ),
        )

    /**
     * Merges a newly fetched page into the previous history state, and isEnded is set when the
     * response reports no more pages.
     */
    fun SBDraveNorDTO.toDraveNor(oldDraveNor: SBDraveNor): SBDraveNor.HasData {
        val newList = list.map { it.toItem() }.toImmutableList()
        val oldList =
            when (oldDraveNor) {
                // With no earlier data there is nothing to merge, so the new page is used as it
                // is.
                SBDraveNor.Init -> null
                is SBDraveNor.HasData -> oldDraveNor.list
            }

        val finalList =
            run {
                // When the old list is empty the new page is used directly. Otherwise old items
                // keep their order and accepted new ones go after them, so if the first old item
                // has createTime 500, a new item at 600 is dropped and one at 400 is kept unless
                // its id is already loaded.
                val firstOldItem = oldList?.firstOrNull() ?: return@run newList

                // Append only items not newer than the first loaded one, skipping any item already loaded
                val filteredNewList =
                    newList
                        .filter { draveNor ->
                            draveNor.createTime <= firstOldItem.createTime && oldList.none { it.id == draveNor.id }
                        }

                (oldList + filteredNewList).toImmutableList()
            }

        return SBDraveNor.HasData(
            list = finalList,
            isEnded = !this.hasMore,
        )
    }

    /**
     * Maps each merged item to its row state in the same order, and openedItemIds decides which
     * rows carry their full detail.
     */
    fun SBDraveNor.HasData.toUiState(
        loadMoreState: SBLoadMoreState,
        openedItemIds: ImmutableCollection<Int>,
    ): SBDraveNorState.Loaded =
        SBDraveNorState.Loaded(
            list = list.map { it.toSBDraveNorItemState(openedItemIds) }.toImmutableList(),
            isEnded = isEnded,
            loadMoreState = loadMoreState,
        )
}
