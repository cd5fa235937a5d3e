package com.velravio.crash.remote.models

import androidx.compose.ui.graphics.Color

/** The stake limits of one bet container; amounts in the wallet's currency. */
data class DetailResponse(
    val minAmount: Double = 0.0,
    val maxAmount: Double = 0.0,
    val maxPayoutAmount: Double = 0.0,
    val defaultAmount: Double = 0.0,
    val defaultChips: List<Double> = emptyList(),
    val stepAmount: Double = 0.0,
    val currency: String = "",
    val betIndex: Int = 0,
)

/** The game's details: the limits of each bet container. */
data class DetailResponseData(
    val gameName: String? = null,
    val currency: String? = null,
    val details: List<DetailResponse> = emptyList(),
)

/** One tick of the round on the multiplier topic. */
data class MultiplierResponse(
    val roundId: Long,
    val currentMultiplier: String?,
    val crashed: Boolean,
    val millisLeft: Int,
    val totalMillis: Int,
    val messageType: String,
    val timestamp: Long,
)

/** One earlier round's result in the round history (the defaults: no round yet). */
data class Coefficients(
    val id: Int = 0,
    val houseCoefficient: Double = 0.0,
    val houseCoefficientStr: String = "",
    val coeffColor: Color = Color.Unspecified,
    val roundHistoryChipColor: Color = Color.Unspecified,
    val textColor: Color = Color.Unspecified,
    var isNew: Boolean = false,
    val roundId: Long? = null,
)

data class PreviousMultiplierResponse(
    val total: Int,
    val coefficients: ArrayList<Coefficients>,
)

/** A bet of the running round. */
data class TopBets(
    val betId: Long = 0,
    val roundId: Long = 0,
    val betIndex: Int = 0,
    val userId: String? = null,
    val nickname: String? = null,
    val stakeAmount: Double = 0.0,
    val giftAmount: Double? = null,
    @com.google.gson.annotations.SerializedName("autoCashoutCoefficient") val nortaDexAt: String? = null,
    val cashoutCoefficient: String? = null,
    val payoutAmount: Double? = null,
)

/** One settled bet of the user's bet history. */
data class DraveNorItem(
    val id: Long = 0,
    val ticketId: String = "",
    val roundId: String = "",
    val ticketStatus: String = "",
    val stakeAmount: Double = 0.0,
    val giftAmount: Double = 0.0,
    val payoutAmount: Double = 0.0,
    val actualDebitedAmount: Double = 0.0,
    val actualCreditedAmount: Double = 0.0,
    val houseCoefficient: Double = 0.0,
    val cashoutCoefficient: Double? = null,
    val cashoutCoefficientStr: String? = null,
    val targetCoefficient: Double? = null,
    val startCoefficient: Double? = null,
    val endCoefficient: Double? = null,
    val sideBetType: String? = null,
    val createdAt: Long = 0,
    var isExpanded: Boolean = false,
) : java.io.Serializable, com.velravio.commons.models.DraveNorBase

/** The provably-fair seeds of a round (the player's own and whether it is random: CoefficientViewModel's) and its
 * proof as ComposeFairness shows it. */
data class FairnessResponse(
    val roundId: Long = 0,
    val serverSeed: String? = null,
    val clientSeed: String? = null,
    val seedRandom: Boolean = true,
    val houseCoefficient: Double = 0.0,
    val houseCoefficientStr: String? = null,
    val startTime: String? = null,
    val serverSeeds: List<String>? = null,
    val clientSeeds: List<ClientSeed>? = null,
    val generatedHash: String? = null,
    val hex: String? = null,
    val decimal: String? = null,
)

/** A player's client seed in a round's proof. */
data class ClientSeed(
    val name: String? = null,
    val clientSeed: String? = null,
)

/** A user's provably-fair setting: a random client seed, or their own. */
data class QuanoRioRequest(
    val seedRandom: Boolean,
    val clientSeed: String?,
)

data class BiggestResponse(
    val roundId: Long = 0,
    val houseCoefficient: String = "",
    val createdAt: Long = 0,
)

data class RoundResponse(
    val roundId: Long = 0,
    val status: String = "",
    val startTime: Long = 0,
)

data class WalletInfo(
    val balance: Double = 0.0,
    val currency: String? = null,
)

data class ChatRoomResponse(
    val roomId: String? = null,
    val botId: String? = null,
    val isChatEnable: Boolean = false,
)
