package com.velravio.sportyherov1.views

/**
 * Tag string for the onboarding view, kept private to this file.
 */
private const val ONBOARDING_TAG = "onboarding_main"
