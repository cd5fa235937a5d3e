package com.velravio.seldaria.uitext

import androidx.compose.runtime.Composable
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.cmsString

/** A text a state carries to the screen: a CMS entry (read in the screen's CMS scope) or a plain string. */
sealed interface UiText {
    @Composable
    fun getString(): String
}

data class CMSUiText(val cmsRes: CMSRes) : UiText {
    @Composable
    override fun getString(): String = cmsString(cmsRes)
}

data class StringUiText(val text: String) : UiText {
    @Composable
    override fun getString(): String = text
}
