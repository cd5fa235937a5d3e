package s7

import com.google.gson.Gson

/** The app's JSON reader and writer. */
class JsonParser2(private val gson: Gson = Gson()) {

    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)

    fun toJson(value: Any?): String = gson.toJson(value)

    /** Reads [type] from a UTF-8 JSON stream (an error response's body). */
    fun <T> parse(stream: java.io.InputStream, type: Class<T>): T = stream.reader(Charsets.UTF_8).use { gson.fromJson(it, type) }
}
