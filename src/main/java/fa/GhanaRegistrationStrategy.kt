package fa

import com.renvato.app.android.R

/** Ghana's stages: the second one is the ID check. */
class GhanaRegistrationStrategy : DefaultRegistrationStrategy() {
    override val verifyStageName: Int = R.string.registration_state__verify_id
}
