/*
 * Builds GameTextData for the side panel's user name, add-money label, menu items and game name.
 * Each builder's default style copies the theme's gMainButton style from LocalVelraVioTypography,
 * so the defaults resolve only inside composition. Each default also pairs that style with no
 * border and no shadow. Callers may override any of the three parts, and a null textStyle goes to
 * GameTextData unchanged.
 */
package com.velravio.component.sidepanel

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.component.gametext.GameBorder
import com.velravio.common.ui.component.gametext.GameShadow
import com.velravio.common.ui.component.gametext.GameTextData
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp

object SidePanelDefault {
    /**
     * The user name defaults to 16dp, converted to sp for both font size and line height, so no
     * extra spacing is added between lines.
     */
    @Composable
    fun userNameTextData(
        textStyle: TextStyle? = LocalVelraVioTypography.current.gMainButton.copy(
            color = Color.f,
            fontSize = 16.dp.toSp(),
            fontWeight = FontWeight.b,
            lineHeight = 16.dp.toSp()
        ),
        border: GameBorder = GameBorder.None,
        shadow: GameShadow = GameShadow.None,
    ): GameTextData {
        return GameTextData(textStyle, border, shadow)
    }

    /**
     * This is the smallest default, 12dp for both size and line height, and the only one using
     * FontWeight.d.
     */
    @Composable
    fun addMoneyTextData(
        textStyle: TextStyle? = LocalVelraVioTypography.current.gMainButton.copy(
            color = Color.f,
            fontSize = 12.dp.toSp(),
            fontWeight = FontWeight.d,
            lineHeight = 12.dp.toSp()
        ),
        border: GameBorder = GameBorder.None,
        shadow: GameShadow = GameShadow.None,
    ): GameTextData {
        return GameTextData(textStyle, border, shadow)
    }

    /**
     * Menu items default to 14dp, which sits between the add-money and user name sizes.
     */
    @Composable
    fun menuItemTextData(
        textStyle: TextStyle? = LocalVelraVioTypography.current.gMainButton.copy(
            color = Color.f,
            fontSize = 14.dp.toSp(),
            fontWeight = FontWeight.b,
            lineHeight = 14.dp.toSp()
        ),
        border: GameBorder = GameBorder.None,
        shadow: GameShadow = GameShadow.None,
    ): GameTextData {
        return GameTextData(textStyle, border, shadow)
    }

    /**
     * This is the largest default at 20dp, and the only one using FontWeight.e.
     */
    @Composable
    fun gameNameTextData(
        textStyle: TextStyle? = LocalVelraVioTypography.current.gMainButton.copy(
            color = Color.f,
            fontSize = 20.dp.toSp(),
            fontWeight = FontWeight.e,
            lineHeight = 20.dp.toSp()
        ),
        border: GameBorder = GameBorder.None,
        shadow: GameShadow = GameShadow.None,
    ): GameTextData {
        return GameTextData(textStyle, border, shadow)
    }
}
