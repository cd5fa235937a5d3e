package com.elnetia.ntespm.socket

/** A push topic, named by its key (parts joined with '^'). */
data class GroupTopic(val topic: String)
