@file:JvmName("Md5Kt")

package hash

import java.security.MessageDigest

/** The MD5 digest of the text's UTF-8 bytes, as 32 lower-case hex digits. */
fun md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
