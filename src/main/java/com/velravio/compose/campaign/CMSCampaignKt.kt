/*
 * Declares CAMPAIGN, passed first to every campaign CMSModel built here.
 */
package com.velravio.compose.campaign

const val CAMPAIGN = "sg_campaign"
