package com.velravio.common.ui.component.header

import androidx.compose.runtime.Composable
import c0.o
import com.velravio.aggregator.R
import p3.Dp
import r1.Modifier
import x2.painterResource
import z0.Icon
import z0.Text

/**
 * Both header icons are drawn at 24 dp so they line up in the bar.
 */
@Composable
fun backIcon(){
    Icon(painterResource(R.drawable.wd_left), "back", Modifier.o(Dp(24f)))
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
    Icon(painterResource(R.drawable.wd_menu), "menu", Modifier.o(Dp(24f)))
}
