/*
 * Holds process-wide settings as mutable fields, and @JvmField makes each a plain static field
 * that both Java and Kotlin can read and write.
 */
package com.velravio.commons.constants

object ModuleConstants {
    @JvmField
    var Platform = "ANDROID"
    @JvmField
    var Env : String? = ""
    @JvmField
    var Domain: String? = ""
    @JvmField
    var LanguageCode : String? = "en"
    @JvmField
    var Country: String? = ""
    @JvmField
    var ExitDialogEnabled: Boolean? = true
}
