/*
 * Listens to Media3 player analytics and writes one log line under the tag FT_SPORTY_TV for each
 * dropped-frames report, video input format change and seek-forward increment change; other
 * callbacks keep the listener's default behaviour.
 */
package com.dorrimex.android.sportytv.ui

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import ky.Logger

class AnalyticsLogger : AnalyticsListener {

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long,
    ) {
        Logger.tag("FT_SPORTY_TV").log("onDroppedVideoFrames, droppedFrames:$droppedFrames, elapsedMs:$elapsedMs")
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?,
    ) {
        // decoderReuseEvaluation may be null, and then it prints as "null".
        Logger.tag("FT_SPORTY_TV").log("onVideoInputFormatChanged, format:$format, decoderReuseEvaluation:$decoderReuseEvaluation")
    }

    override fun onSeekForwardIncrementChanged(
        eventTime: AnalyticsListener.EventTime,
        seekForwardIncrementMs: Long,
    ) {
        // Only this override calls the default first and also logs eventTime.
        super.onSeekForwardIncrementChanged(eventTime, seekForwardIncrementMs)
        Logger.tag("FT_SPORTY_TV").log("onSeekForwardIncrementChanged, eventTime:$eventTime, seekForwardIncrementMs:$seekForwardIncrementMs")
    }
}
