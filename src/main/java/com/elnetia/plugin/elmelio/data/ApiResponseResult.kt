/*
 * Names three failure outcomes an API response can be classified as.
 */
package com.elnetia.plugin.elmelio.data

enum class ApiResponseResult {
    GENERAL_FAILED,
    JSON_PARSE_FAILED,
    UNKNOWN_ERROR,
}
