package errors

import com.google.gson.JsonParser
import okhttp3.ResponseBody

/** The message of a failed answer's body ({"message": ...}), or empty when it has none. */
fun parseErrorResponse(body: ResponseBody?): String {
    val text = body?.string().orEmpty()
    return runCatching { JsonParser.parseString(text).asJsonObject.get("message")?.asString }.getOrNull().orEmpty()
}
