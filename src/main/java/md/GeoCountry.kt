package md

/** A served country and the other country codes the geo check counts as it (remote config). */
data class GeoCountry(val countryCode: String, val aliases: List<String>)
