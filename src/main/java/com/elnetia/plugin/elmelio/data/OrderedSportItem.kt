package com.elnetia.plugin.elmelio.data

/** One sport in the user's order of sports ([OrderedSportItemHelper]). */
class OrderedSportItem(@JvmField val id: String)
