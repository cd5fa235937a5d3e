package com.elnetia.ntespm.socket

/** The kinds of push topic whose key is built from its parts ([generateTopicString]). */
enum class TopicType(val key: String) {
    /** A live event's gift grab: its round opening, progress and end. */
    GIFT_GRAB("giftGrab"),
}

/** The parts of a topic's key. */
class TopicParts {
    private var eventId: String? = null

    fun setEventId(eventId: String) {
        this.eventId = eventId
    }

    internal fun key(type: TopicType): String = listOfNotNull(type.key, eventId).joinToString("^")
}

/** A topic's key: its type and then the parts set in [parts], joined with '^' as the push topics are. */
fun generateTopicString(type: TopicType, parts: TopicParts.() -> Unit): String = TopicParts().apply(parts).key(type)
