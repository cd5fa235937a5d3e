package com.elnetia.android.account

/** The registration KYC page (WebPages.REGISTRATION_KYC) run in the web container. */
class RegistrationKYC {

    /** The page's report that the player's KYC details were collected. */
    class Result
}
