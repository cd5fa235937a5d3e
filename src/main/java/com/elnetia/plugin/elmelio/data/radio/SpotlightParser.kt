package com.elnetia.plugin.elmelio.data.radio

/** The SPOTLIGHT platform's stream data. */
data class SpotlightParser(val radioUrl: String? = null)
