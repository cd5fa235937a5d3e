/*
 * Names the network request kinds, from availability checks to search.
 */
package com.velravio.stacker.data.model.http

enum class NetworkRequestType {
  IS_AVAILABLE,
  WEB_SOCKET,
  USER_VALIDATION,
  START,
  RESUME,
  CLAIM,
  FINISH,
  CAMPAIGN,
  SEARCH
}
