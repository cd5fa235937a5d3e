package com.velravio.soldevo.util

import ml0.b_2
import nl0.j_2

/**
 * With no argument, records start from the default list value.
 */
data class SoldeVoRecords(val list: b_2<Int> = j_2.c)
