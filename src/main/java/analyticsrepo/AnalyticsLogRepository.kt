package analyticsrepo

import analyticsmodel.LogEvent
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.elnetia.standin.StandIn
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The device's store of analytics events (SQLite table log_event) and their upload to the back end. */
class AnalyticsLogRepository(
    context: Context,
    private val client: OkHttpClient = OkHttpClient(),
    private val baseUrl: String = StandIn.baseUrl(),
) {

    private val db = Db(context.applicationContext)
    private val gson = Gson()

    /** Deletes the events created at or before [cutoff]; answers how many went. */
    fun deleteByDate(cutoff: Long): Int =
        db.writableDatabase.delete(TABLE, "created_at <= ?", arrayOf(cutoff.toString()))

    /** Deletes the events up to and including row [id]; answers how many went. */
    fun deleteById(id: Long): Int =
        db.writableDatabase.delete(TABLE, "id <= ?", arrayOf(id.toString()))

    /** The oldest [limit] events, oldest first. */
    fun queryLogEvents(limit: Long): List<LogEvent> {
        val events = ArrayList<LogEvent>()
        db.readableDatabase.query(TABLE, null, null, null, null, null, "id ASC", limit.toString()).use { c ->
            while (c.moveToNext()) {
                events += LogEvent(
                    c.getLong(c.getColumnIndexOrThrow("id")),
                    c.getString(c.getColumnIndexOrThrow("name")),
                    c.getString(c.getColumnIndexOrThrow("params")),
                    c.getLong(c.getColumnIndexOrThrow("created_at")),
                )
            }
        }
        return events
    }

    /** Sends the events to the back end; true when it took them. */
    @Throws(IOException::class)
    fun uploadLogEvents(records: List<LogEvent>): Boolean {
        val body = gson.toJson(mapOf("events" to records)).toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(baseUrl + "analytics/v1/events").post(body).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return false
            val reply = gson.fromJson(response.body?.string(), JsonObject::class.java)
            return reply?.get("bizCode")?.asInt == 10000
        }
    }

    private class Db(context: Context) : SQLiteOpenHelper(context, "analytics_log.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, " +
                    "params TEXT NOT NULL, created_at INTEGER NOT NULL)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    companion object {
        const val TABLE = "log_event"
    }
}
