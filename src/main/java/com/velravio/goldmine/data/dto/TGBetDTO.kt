package com.velravio.goldmine.data.dto

import com.velravio.goldmine.dravenor.TGBetResponseModel

/** The answer to a dig: the settled bet, as the bet history lists it. */
typealias TGBetDTO = TGBetResponseModel
