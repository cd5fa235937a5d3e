/*
 * Checks that one exit-recommendation click, logged through OpenTelemetryHelper and
 * VelraVioOTLPLogger, becomes exactly one OpenTelemetry log record. The test builds an SDK logger
 * provider whose processor copies each emitted record into a list. It serves that provider as the
 * logs bridge of a hand-made OpenTelemetry with no-op tracing and propagation, and signs in a user
 * whose id the record must carry. tearDown removes both the telemetry and the account from the
 * shared manager so later tests don't log into this provider.
 */
package com.velravio.otlp.impl

import account.UserAccount
import com.velravio.commons.VelraVioManager
import com.velravio.otlp.api.OpenTelemetryHelper
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.common.AttributeKey
import io.opentelemetry.api.trace.TracerProvider
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.sdk.logs.LogRecordProcessor
import io.opentelemetry.sdk.logs.SdkLoggerProvider
import io.opentelemetry.sdk.logs.data.LogRecordData
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VelraVioOTLPLoggerTest {

    @After
    fun tearDown() {
        VelraVioManager.getInstance().setOpenTelemetry(null)
        VelraVioManager.getInstance().setUserAccount(null)
    }

    @Test
    fun anEventIsOneRecordOfTheHostsTelemetry_itsBodyNamesTheEventUserAndCountry() {
        val records = mutableListOf<LogRecordData>()
        val logs = SdkLoggerProvider.builder()
            .addLogRecordProcessor(LogRecordProcessor { _, record -> records += record.toLogRecordData() })
            .build()
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        VelraVioManager.getInstance().setOpenTelemetry(object : OpenTelemetry {
            override fun getTracerProvider(): TracerProvider = TracerProvider.noop()
            override fun getPropagators(): ContextPropagators = ContextPropagators.noop()
            // Only the logs bridge is real; tracing and propagation are no-ops, so only log
            // records are captured.
            override fun getLogsBridge() = logs
        })
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", "token", null, null))

        // As the lobby's Koin module makes it: the helper over the logger, fed by the manager.
        OpenTelemetryHelper(VelraVioOTLPLogger(VelraVioManager.getInstance()))
            .logExitRecommendationGameClicked(gameId = 7, gameName = "the-goldmine", gameIndex = 1)

        // single() fails if the click produced no record or more than one.
        val record = records.single()
        assertEquals("event", record.attributes.get(AttributeKey.stringKey("kind")))
        assertEquals("ng", record.attributes.get(AttributeKey.stringKey("service.country")))
        // The body is a JSON string carrying the user, app and event properties.
        val body = JSONObject(record.bodyValue!!.asString())
        assertEquals("10001", body.getJSONObject("user").getString("id"))
        assertEquals("ng", body.getJSONObject("app").getString("country"))
        val properties = body.getJSONObject("properties")
        assertEquals("exit_recommendation__game__click", properties.getString("name"))
        // The list position is sent one-based.
        assertEquals(2, properties.getJSONObject("custom_metrics").getInt("game_index"))
    }
}
