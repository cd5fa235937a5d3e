/*
 * Gson type token for a nullable map from Long keys to nullable strings.
 */
package com.velravio.sportyherov1.views

import com.google.gson.reflect.TypeToken

class LorriTecFragmentGetTournamentStateHashMapType1 :
    TypeToken<HashMap<Long, String?>?>()
