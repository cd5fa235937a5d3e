/*
 * Turns a pay table into an immutable list with one cave per selections.caves, each holding a
 * CMS-resolved name, its highest multiplier and a hit rate taken from its probability row.
 */
package com.velravio.goldmine.usecase

import com.velravio.goldmine.data.domain.TGCave
import com.velravio.goldmine.data.domain.TGCaveName
import com.velravio.goldmine.data.dto.TGPayTableDTO
import com.velravio.seldaria.CMSResource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

// Hit rate of a cave: 1 minus the share of its first probability in the sum of its probabilities.
private fun getHitRate(dto: TGPayTableDTO, caveIndex: Int): Double {
    // Example: a row [30, 50, 20] sums to 100, so the result is 1 - 30/100 = 0.7; a missing row, a
    // non-positive sum or a non-positive first entry each give 0.0.
    return dto.probabilities.getOrNull(caveIndex)
        ?.sum()
        ?.takeIf { it > 0 }
        ?.let { total ->
            dto.probabilities.getOrNull(caveIndex)
                ?.firstOrNull()
                ?.takeIf { it > 0 }
                ?.let { hit ->
                    1.0 - hit.toDouble() / total.toDouble()
                } ?: 0.0
        } ?: 0.0
}

fun TGPayTableDTO.toTGCaveList(cmsResource: CMSResource): ImmutableList<TGCave> =
    mutableListOf<TGCave>()
        .apply {
            repeat(selections.caves) {
                // Names are picked from the enum by position, so a cave index past its last entry
                // gets an empty name.
                val caveName = TGCaveName.entries.getOrNull(it)


                // maxMultiplier is 0.0 when the cave has no multiplier row, but a present, empty
                // row makes maxOf throw.
                add(
                    TGCave(
                        name = caveName?.cmsKey?.let { key ->
                            cmsResource.getStringWithDefault(key)
                        } ?: "",
                        maxMultiplier = multipliers.getOrNull(it)?.maxOf { m -> m.toDouble() } ?: 0.0,
                        hitRate = getHitRate(this@toTGCaveList, it),
                        index = it,
                    ),
                )
            }
        }.toImmutableList()
