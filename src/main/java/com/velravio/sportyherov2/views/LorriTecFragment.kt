package com.velravio.sportyherov2.views

/**
 * Tag used to find or add the onboarding view.
 */
private val ONBOARDING_TAG = "onboarding_main"
