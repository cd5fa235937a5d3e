package com.elnetia.android.torsavik.api.data

/** A league of an instant-virtual round (the league switch keeps the round's list). */
class League
