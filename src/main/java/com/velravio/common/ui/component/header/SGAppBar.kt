/*
 * Builds the top app bar as one row of small composables: a back button at the start, the caller's
 * title in the middle and a menu button at the end. Each button passes its click to the lambda
 * given for it.
 */
package com.velravio.common.ui.component.header

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.velravio.aggregator.R

@Composable
fun backIcon(){
    // A tint of Color.Unspecified draws the drawable in its own colours instead of tinting it with
    // the content colour.
    Icon(painterResource(R.drawable.wd_left), "back", Modifier.size(Dp(24f)), tint = Color.Unspecified)
}
@Composable
fun emptyContent(){

}

@Composable
fun sampleText(){
    Text("123112313223")
}

@Composable
fun menuIcon(){
    Icon(painterResource(R.drawable.wd_menu), "menu", Modifier.size(Dp(24f)), tint = Color.Unspecified)
}

/**
 * The games' top bar: the back icon, the title and the side-panel (menu) icon, over the colour
 * given.
 */
@Composable
fun SGAppBar(
    backgroundColor: Color = Color.Transparent,
    title: @Composable () -> Unit = {},
    onBackClick: () -> Unit = {},
    onMenuClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBackClick) { backIcon() }
        // Weight 1f gives the title box all the width left after the two icon buttons, which
        // pushes the menu button to the end of the row.
        Box(modifier = Modifier.weight(1f)) { title() }
        IconButton(onClick = onMenuClick) { menuIcon() }
    }
}
