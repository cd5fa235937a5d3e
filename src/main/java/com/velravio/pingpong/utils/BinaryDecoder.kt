/*
 * Inflates gzip-compressed bytes into a UTF-8 string by reading the decompressed stream in 4 KB
 * chunks into an in-memory buffer. If reading fails, the stack trace is printed and the result is
 * null instead of an exception.
 */
package com.velravio.pingpong.utils

import org.json.JSONException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.zip.GZIPInputStream

object BinaryDecoder {
    fun binaryToJson(jsonEncodedBinaryData: ByteArray?): String? {
        try {
            val inputStream = ByteArrayInputStream(jsonEncodedBinaryData)
            val gZIPInputStream = GZIPInputStream(inputStream)
            val byteArrayOutputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024 * 4)
            var bytesRead: Int
            try {
                // read returns -1 once the stream is exhausted, which ends the loop, and only the
                // bytes actually read are copied.
                while ((gZIPInputStream.read(buffer).also { bytesRead = it }) > 0) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead)
                }
                return byteArrayOutputStream.toString("UTF-8")
            } finally {
                // This runs after the return value is built, so a failure while closing is printed
                // but does not replace the decoded string.
                try {
                    byteArrayOutputStream.close()
                    gZIPInputStream.close()
                    inputStream.close()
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
            e.printStackTrace()
        }
        // Reached only when one of the caught exceptions was thrown.
        return null
    }
}
