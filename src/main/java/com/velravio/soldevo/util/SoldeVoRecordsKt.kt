/*
 * Expands one bet into the numbers it covers and adds them to a SoldeVoRecordsBuilder seeded with
 * the current records, which then builds the result with the given capacity. The bet's category
 * picks how the numbers are chosen from allNumbers, and its betType or value gives the detail. Any
 * missing field or unknown category or betType returns null, so no record is made. undo runs the
 * same expansion on empty records and removes the resulting entries from the flow's current list.
 */
package com.velravio.soldevo.util

import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.response.NumberBetDetails
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow

fun SoldeVoRecords.addRecord(
    capacity: Int,
    allNumbers: ImmutableList<NumberBetDetails>,
    gameDetails: LocalGameDetailsEntity?
): SoldeVoRecords? {
    if (gameDetails == null) {
        return null
    }
    val category = gameDetails.category ?: return null
    val newRecord = SoldeVoRecordsBuilder(this)
    when (category) {
        "NUMBER" -> {
            val value = gameDetails.value ?: return null
            newRecord.addNumber(value)
        }
        "SECTOR" -> {
            // Takes every number whose sector equals the bet type.
            allNumbers.filter { gameDetails.betType == it.sector }.mapNotNull { it.number }.forEach { newRecord.addNumber(it) }
        }
        "HIGH_LOW" -> {
            // Zero is dropped and the rest are sorted ascending. The index, not the value, splits
            // the halves: with 36 numbers, middle is 18, so indices 0–17 are LOW and 18–35 are
            // HIGH. With an odd count, HIGH gets the extra number.
            val sorted = allNumbers.mapNotNull { it.number }.filter { it != 0 }.sortedBy { it }
            val middle = sorted.size / 2
            val predicate: (Int, Int) -> Boolean = when (gameDetails.betType) {
                "LOW" -> { i, _ -> i < middle }
                "HIGH" -> { i, _ -> i >= middle }
                else -> return null
            }
            sorted.mapIndexedNotNull { index, n ->
                if (predicate(index, n)) {
                    n
                } else {
                    null
                }
            }.forEach { newRecord.addNumber(it) }
        }
        "HIGH_LOW_COLOUR" -> {
            data class RedBlack(
                val number: Int,
                val color: String
            )
            // Entries with no number or no colour are dropped, because the inner return@let makes
            // let yield null.
            val sorted = allNumbers.mapNotNull { number -> number.number?.let { RedBlack(it,number.colour ?: return@let null) } }.filter { it.number != 0 }.sortedBy { it.number }
            val middle = sorted.size / 2
            // The lower/upper half of the sorted numbers, limited to the bet's colour
            val predicate: (Int, RedBlack) -> Boolean = when (gameDetails.betType) {
                "LOW_RED", "LOW_BLACK" -> { i, number -> i < middle && number.color == gameDetails.color }
                "HIGH_RED", "HIGH_BLACK" -> { i, number -> i >= middle && number.color == gameDetails.color }
                else -> return null
            }
            sorted.mapIndexedNotNull { index, n ->
                if (predicate(index, n)) {
                    n
                } else {
                    null
                }
            }.forEach { newRecord.addNumber(it.number) }
        }
        "DOZEN" -> {
            // A bet type such as "1-12" gives [1, 12]. Non-numeric parts are dropped, and anything
            // other than exactly two integers returns null.
            val split = gameDetails.betType?.split("-")?.mapNotNull { it.toIntOrNull() } ?: return null
            if (split.size != 2 ) {
                return null
            }
            val range = split[0]..split[1]
            // The range is inclusive and adds only numbers present in allNumbers. If the first
            // bound is larger, the range is empty.
            range.filter { allNumbers.hasNumber(it) }.forEach { newRecord.addNumber(it) }
        }
        "EVEN_ODD" -> {
            val n: (Int) -> Boolean = when (gameDetails.betType) {
                "EVEN" -> { it -> it % 2 == 0 }
                "ODD" -> { it -> it % 2 != 0 }
                else -> return null
            }
            // Zero is removed before the parity test, so it counts as neither even nor odd.
            allNumbers.mapNotNull { it.number }.filter { it != 0 }.filter(n).forEach { newRecord.addNumber(it) }
        }
        "COLOUR" -> {
            allNumbers.filter { it.colour == gameDetails.betType }.mapNotNull { it.number }.forEach { newRecord.addNumber(it) }
        }
        else -> return null
    }
    return newRecord.build(capacity)
}

/**
 * Linear scan for an entry with this number.
 */
private fun ImmutableList<NumberBetDetails>.hasNumber(number: Int) = any { it.number == number }

/**
 * If addRecord returns null, the flow is left unchanged.
 */
fun MutableStateFlow<SoldeVoRecords>.undo(
    allNumbers: ImmutableList<NumberBetDetails>,
    gameDetails: LocalGameDetailsEntity?
) {
    // Create new record with capacity as big as it will ever be
    SoldeVoRecords().addRecord(Int.MAX_VALUE, allNumbers, gameDetails)?.let { new ->
        do {
            val old = value
            // Each pass re-reads value and rebuilds from it, repeating until compareAndSet accepts the pair,
            // so a change made meanwhile is not overwritten.
            val newList = old.list.toMutableList()
            // remove drops only the first match, so each duplicate in the current list needs its
            // own match in the new list.
            new.list.forEach { newList.remove(it)}
        } while (!compareAndSet(old, SoldeVoRecords(newList.toImmutableList())))
    }
}
