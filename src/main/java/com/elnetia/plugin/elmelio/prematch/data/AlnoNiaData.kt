package com.elnetia.plugin.elmelio.prematch.data

import com.elnetia.plugin.elmelio.data.Tournament

/** The pre-match page's live section: the live events of [sportId], grouped by tournament. */
data class AlnoNiaData(
    val sportId: String,
    val tournaments: List<Tournament>,
)
