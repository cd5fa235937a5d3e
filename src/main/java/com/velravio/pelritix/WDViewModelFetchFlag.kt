package com.velravio.pelritix

// The emitted flag is ignored.
internal suspend fun WDViewModel.fetchFlag(flag: Boolean) {}
