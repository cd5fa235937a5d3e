/*
 * Drives the campaign view model from a campaign fetch through two visits and one conversion,
 * polling each response's current value until its status is SUCCESS. Each step feeds the next: the
 * campaignId and variantId from the fetch go into every later call, and the round returned by the
 * visits sets the round the conversion reports.
 */
package com.velravio.fenveVo.presentation.viewmodel

import com.velravio.SignedInScreenTest
import com.velravio.commons.remote.model.Status
import com.velravio.fenveVo.constants.FenveVoConstant
import com.velravio.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The campaign test view model as its factory makes it (no screen of the tree creates it), against the stand-in: a
 * game's campaign variant, a visit that counts the player's round, and a conversion of that round.
 */
@RunWith(RobolectricTestRunner::class)
class FenveVoViewModelTest : SignedInScreenTest() {

    @Test
    fun pocketRocketsCampaignGivesItsVariantAndCountsAVisitAndAConversion() {
        // The factory's create is called directly, so the view model runs with no screen or
        // lifecycle owner around it.
        val viewModel = FenveVoViewModelFactory().create(FenveVoViewModel::class.java)

        viewModel.fetchCampaign(FenveVoConstant.GameName.POCKET_ROCKET)
        // The chain of !! on the next line reads data only after this wait has seen SUCCESS.
        until { viewModel.observeCampaignResponse().value?.status == Status.SUCCESS }
        val campaign = viewModel.observeCampaignResponse().value!!.data!!.data!!
        assertEquals("#C62828", campaign.variantValue)
        assertEquals(FenveVoConstant.ANCampaignStatus.RUNNING.status, campaign.campaignStatus)

        viewModel.sendVisitorInfo(campaign.campaignId, campaign.variantId)
        until { viewModel.observeVisitorResponse().value?.status == Status.SUCCESS }
        val round = viewModel.observeVisitorResponse().value!!.data!!.data!!.currentRound
        // A second visit with the same campaign and variant must advance the player's round by
        // exactly one.
        viewModel.sendVisitorInfo(campaign.campaignId, campaign.variantId)
        // Waiting on status alone could pass at once on the first visit's SUCCESS value, which is
        // still held, so the wait also needs the round to differ from the recorded one.
        until { viewModel.observeVisitorResponse().value?.status == Status.SUCCESS && viewModel.observeVisitorResponse().value!!.data!!.data!!.currentRound != round }
        assertEquals(round + 1, viewModel.observeVisitorResponse().value!!.data!!.data!!.currentRound)

        // The conversion names the round the second visit produced; for example, a first visit at
        // round 3 and a second at 4 send 4 here.
        viewModel.sendConversionData(campaign.campaignId, campaign.variantId, FenveVoConstant.ANEventName.eventBetClicked, round + 1)
        until { viewModel.observeConversionResponse().value?.status == Status.SUCCESS }
        assertEquals(FenveVoConstant.ANCampaignStatus.RUNNING.status, viewModel.observeConversionResponse().value!!.data!!.data!!.campaignStatus)
    }
}
