package com.velravio.pelritix

import com.velravio.pelritix.ui.WDTurboState

// Enabled unless animated while not spinning
internal fun wdViewModelTurboState(turbo: Boolean, animated: Boolean, spinning: Boolean): WDTurboState =
    WDTurboState(spinning || !animated, turbo)
