/*
 * Holds a list of share code strings; @Keep stops the shrinker removing or renaming it.
 */
package com.elnetia.plugin.personal.data.model

import androidx.annotation.Keep

@Keep
data class PersonalCodeHiddenRequestInfo (
    val shareCodes: List<String>
)
