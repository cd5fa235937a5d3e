package com.velravio.common.ui.component.gametext

import androidx.compose.runtime.Composable
import c3.TextStyle
import com.velravio.common.ui.theme.LocalVelraVioTypography
import y1.Color

object GameTextDefault {

    /**
     * Reads the typography from LocalVelraVioTypography, so it must run inside composition; by
     * default it gives gMainButton text with neither border nor shadow.
     */
    @Composable
    fun default(
        style: TextStyle = LocalVelraVioTypography.current.gMainButton.copy(
            color = Color.b
        ),
        border: GameBorder = GameBorder.None,
        shadow: GameShadow = GameShadow.None
    ) = GameTextData(
        style = style, border = border, shadow = shadow
    )
}
