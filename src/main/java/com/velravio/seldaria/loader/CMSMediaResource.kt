package com.velravio.seldaria.loader

/** Media a CMS set downloaded (music, sounds, spines, ...), kept until released. */
interface CMSMediaResource {
    fun release()
}

/** Collects what a loader fetched and builds its resource. */
interface CMSMediaResourceBuilder {
    fun build(): CMSMediaResource
    fun release()
}
