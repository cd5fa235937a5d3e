package com.elnetia.plugin.elmelio.data

/** An event's live stream as its provider describes it; [playerRatio] is the player's height over its width. */
abstract class LiveStreamData(val playerRatio: Float)

/** A BetRadar feed, played natively from its single-bit-rate URL. */
class LiveStreamDataBetRadar(val streamSingleBitRate: String, playerRatio: Float) : LiveStreamData(playerRatio)

/** An IGameMedia feed, played natively from its URL. */
class LiveStreamDataIGameMedia(val url: String, playerRatio: Float) : LiveStreamData(playerRatio)

/** A stream played in the site's web player (the live stream agent page) for [platform] ("img", "perform", ...). */
class LiveStreamDataWebView(val platform: String, val data: String?, playerRatio: Float) : LiveStreamData(playerRatio)
