package model

/** An event's stream provider: the provider's data as JSON text (LiveStreamDataParser reads it). */
data class StreamingProviderResponse(val payload: String?)
