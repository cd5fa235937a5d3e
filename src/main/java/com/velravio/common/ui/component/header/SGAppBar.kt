package com.velravio.common.ui.component.header

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.velravio.aggregator.R

/**
 * Both header icons are drawn at 24 dp so they line up in the bar.
 */
@Composable
fun backIcon(){
    Icon(painterResource(R.drawable.wd_left), "back", Modifier.size(Dp(24f)))
}
/**
 * Draws nothing, for header slots that need a composable but should stay empty.
 */
@Composable
fun emptyContent(){

}

@Composable
fun sampleText(){
    Text("123112313223")
}

@Composable
fun menuIcon(){
    Icon(painterResource(R.drawable.wd_menu), "menu", Modifier.size(Dp(24f)))
}
