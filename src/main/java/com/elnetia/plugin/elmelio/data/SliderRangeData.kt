package com.elnetia.plugin.elmelio.data

/** The range a slider market shows (nothing built reads it yet). */
class SliderRangeData
