package com.elnetia.plugin.elmelio.data

/** The basic facts of a sports event, as a bet's selections name it. */
open class EventBasic
