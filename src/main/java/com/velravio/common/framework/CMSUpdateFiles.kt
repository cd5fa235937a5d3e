/*
 * Single-method callback taking a list of files, so a lambda can implement it and callers invoke
 * it like a function.
 */
package com.velravio.common.framework

import java.io.File

fun interface CMSUpdateFiles {
    operator fun invoke(files: List<File>)
}
