package com.elnetia.plugin.elmelio.data

/** An automatic cash-out the player set, as the cash-out page lists it (its members are written as their users come into the build). */
class NortaDex
