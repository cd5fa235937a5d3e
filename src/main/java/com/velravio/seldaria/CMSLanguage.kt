/*
 * Pairs each language's lowercase code with its CMS API form, such as pt-br with pt-BR.
 */
package com.velravio.seldaria

enum class CMSLanguage(val languageCode: String, val cmsApiLanguageCode: String) {
    ENGLISH("en", "en"),
    PORTUGUESE_BRAZIL("pt-br", "pt-BR"),
    SW("sw", "sw"),
    SPANISH_MX("es-mx", "es-MX"),
    FR_CM("fr-cm", "fr-CM");
}
