package com.velravio.common.ui.component.gametext

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.velravio.common.ui.theme.LocalVelraVioTypography
import androidx.compose.ui.graphics.Color

object GameTextDefault {

    /**
     * Reads the typography from LocalVelraVioTypography, so it must run inside composition; by
     * default it gives gMainButton text with neither border nor shadow.
     */
    @Composable
    fun default(
        style: TextStyle = LocalVelraVioTypography.current.gMainButton.copy(
            color = Color.Black
        ),
        border: GameBorder = GameBorder.None,
        shadow: GameShadow = GameShadow.None
    ) = GameTextData(
        style = style, border = border, shadow = shadow
    )
}
