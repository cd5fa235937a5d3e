package ac

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Builds the back-office config query and reads its answer: one value per requested param. */
object ConfigJsonHelper {
    /** One config to ask for: its group, module, key and the region flag. */
    data class ConfigParam(val group: String, val module: String, val key: String, val flag: String? = null) {
        fun toJsonElement(): JsonObject = JsonObject().apply {
            addProperty("group", group)
            addProperty("module", module)
            addProperty("key", key)
            flag?.let { addProperty("flag", it) }
        }
    }

    /** The value at [index] of the answer as text, or [default] when it is missing or empty. */
    @JvmStatic
    fun getString(index: Int, array: JsonArray, default: String?): String? {
        if (index !in 0 until array.size()) return default
        val element = array[index]
        if (element == null || element.isJsonNull) return default
        val text = if (element.isJsonPrimitive) element.asString else element.toString()
        return text.ifEmpty { default }
    }

    @JvmStatic
    fun getJsonString(index: Int, array: JsonArray, default: String?): String? = getString(index, array, default)
}
