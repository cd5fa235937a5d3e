/*
 * Captures the generic HashMap<Long, String> type so Gson can deserialize into it despite type
 * erasure.
 */
package com.velravio.sportyherov2.views

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class TournamentStateHashMapType : TypeToken<HashMap<Long, String>>()
