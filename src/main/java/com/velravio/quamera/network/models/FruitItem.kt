package com.velravio.quamera.network.models

/** A fruit-hunt socket message; each record names the fruit that flew. */
data class FruitItem(val topicRecordVO: List<FruitRecord>?) {
    data class FruitRecord(val fruitObj: String?)
}
