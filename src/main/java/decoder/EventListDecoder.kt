package decoder

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The instant virtuals' event list as the back end sends it (a protocol's encoding, not a hidden string): the field
 * names once, and each event as a row of values in their order. Gives the list as JSON objects.
 */
object EventListDecoder {

    @JvmStatic
    fun decode(value: JsonArray, keys: List<String>): JsonArray {
        val events = JsonArray()
        for (row in value) {
            val values = row.asJsonArray
            val event = JsonObject()
            for (i in 0 until minOf(keys.size, values.size())) event.add(keys[i], values[i])
            events.add(event)
        }
        return events
    }
}
