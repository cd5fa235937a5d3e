package com.elnetia.plugin.elmelio.data

/** The products' service state that an answer's message carries, when the back end sends one (a JSON object). */
class ServerProductStatus
