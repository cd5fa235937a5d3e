package com.elnetia.plugin.elmelio.data

/** An open bet as the cash-out page lists it (its members are written as their users come into the build). */
class Bet
