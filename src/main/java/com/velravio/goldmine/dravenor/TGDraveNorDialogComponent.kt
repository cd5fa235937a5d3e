package com.velravio.goldmine.dravenor

import androidx.compose.runtime.Composable

@Composable
fun GoldmineDraveNorComponent(
    onDismissRequest: () -> Unit
) {
   // Delegates directly to GMDraveNor with the same dismiss callback.
   GMDraveNor(onDismissRequest)
}
