package com.elnetia.android.torsavik.api.data

/** The instant virtuals' bet builder config, as the back end gives it; the bet builder's rows are drawn with it. */
class PellaDexConfig(@JvmField val supportMarkets: List<String> = emptyList())
