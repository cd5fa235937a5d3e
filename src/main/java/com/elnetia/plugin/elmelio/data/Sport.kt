package com.elnetia.plugin.elmelio.data

/** A sport the lists offer: its back-end id (e.g. "sr:sport:1") and its name. */
class Sport {
    @JvmField var id: String = ""
    @JvmField var name: String = ""
}
