/*
 * Finds the first file, searching depth-first, whose name ends with any of the given suffixes.
 * Top-level entries whose name contains MAC_OS_X are dropped before each remaining one is searched
 * recursively.
 */
package com.velravio.seldaria.loader.spine

import java.io.File

private const val MAC_OS_X = "__MACOSX"
private fun findFirstMatchingFileRecursively(
    file: File,
    fileEndingList: List<String>
): File? {
    if (file.isFile) {
        for (fileEnding in fileEndingList) {
            if (file.name.endsWith(fileEnding)) {
                return file
            }
        }
    }
    // Entries are visited in listFiles order; listFiles gives null for a plain file, which ends
    // the search there.
    file.listFiles()?.forEach { nestedFile ->
        if (nestedFile.isFile) {
            for (fileEnding in fileEndingList) {
                if (nestedFile.name.endsWith(fileEnding)) {
                    return nestedFile
                }
            }
        }
        if (nestedFile.isDirectory) {
            findFirstMatchingFileRecursively(nestedFile, fileEndingList)?.let { return it }
        }
    }
    return null
}

internal fun findFirstMatchingFileRecursively(
    lookUpFilesAndFolders: Array<File>,
    names: List<String>
): File? {
    // A match leaves through the non-local return; reaching the final let means nothing matched.
    return lookUpFilesAndFolders
        .filterNot { it.name.contains(MAC_OS_X) }
        .forEach { fileOrFolder ->
            findFirstMatchingFileRecursively(fileOrFolder, names)?.let { return it }
        }.let { return null }
}
