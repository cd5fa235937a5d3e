/*
 * Shows the number panel's "min" label, with its text looked up by CMS key and styled bold in the
 * caller's colour.
 */
package com.velravio.goldmine.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.toSp
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.seldaria.cmsString

@Composable
internal fun TGNumberPanelMinText(color: Color) {
    // Font size and line height are both 10 dp converted through toSp, so lines get no extra
    // leading. FontWeight(700) is bold, and the 5 dp padding surrounds the text on every side.
    AutoSizeText(
        modifier =
            Modifier
                .padding(5.dp),
        text = TGCMSKey.min.cmsString(),
        style =
            TextStyle(
                fontSize = 10.dp.toSp(),
                lineHeight = 10.dp.toSp(),
                fontWeight = FontWeight(700),
                color = color
            )
    )
}
