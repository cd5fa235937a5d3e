package com.velravio.crashInitiated

import androidx.compose.runtime.Composable

// Empty composable content, held once as a shared singleton lambda.
internal val emptyContent: @Composable () -> Unit = {}
