package com.velravio.brimetix.presentation.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velravio.seldaria.cmsString
import com.velravio.brimetix.GameCMSKey
import ua.r_2

@Composable
internal fun gameLogoContent() {
    val logoModifier =
        Modifier
            .width(122.dp)
            .height(30.dp)

    // The logo size is fixed at 122 by 30 dp whatever image the CMS key supplies.
    r_2.a(
        cmsString(GameCMSKey.gameLogo),
        "logo",
        logoModifier,
    )
}
