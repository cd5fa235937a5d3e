/*
 * Inflates a gzip-compressed byte array in memory and returns the text as a UTF-8 string, or null
 * when reading fails.
 */
package com.velravio.sportyherov2.utils

import org.json.JSONException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.zip.GZIPInputStream

object BinaryDecoder {
    // Decompresses gzip data and returns it as a UTF-8 string
    fun binaryToJson(binaryData: ByteArray?): String? {
        try {
            val byteArrayInputStream = ByteArrayInputStream(binaryData)
            val gzipInputStream = GZIPInputStream(byteArrayInputStream)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Decompressed output is copied through this 4096-byte buffer, so input of any size is
            // read in chunks.
            val bytes = ByteArray(4096)
            try {
                var bytesRead: Int
                // read returns -1 once the gzip stream ends, which stops the loop.
                while (gzipInputStream.read(bytes).also { bytesRead = it } > 0) {
                    byteArrayOutputStream.write(bytes, 0, bytesRead)
                }
                val jsonString = byteArrayOutputStream.toString("UTF-8")
                return jsonString
            } finally {
                // Close errors are only printed, so they cannot replace a string that is already
                // being returned.
                try {
                    byteArrayOutputStream.close()
                    gzipInputStream.close()
                    byteArrayInputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IOException) {
            // Input that is not valid gzip surfaces as an IOException, which is caught here, so
            // the method ends by returning null.
            e.printStackTrace()
        }
        return null
    }
}
