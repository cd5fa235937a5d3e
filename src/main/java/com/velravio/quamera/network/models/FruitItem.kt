package com.velravio.quamera.network.models

/** A fruit-hunt socket message: the fruits now on their way (each record names the fruit that flew), or a block of the user. */
data class FruitItem(
    val topicRecordVO: List<FruitRecord>? = null,
    val isBlocked: Boolean? = null,
) {
    /** One fruit: its id, its kind (banana, kiwi, ...) and how many seconds it takes to cross. */
    data class FruitRecord(
        val fruitId: String? = null,
        val fruitObj: String? = null,
        val fruitSeconds: Long? = null,
    )
}
