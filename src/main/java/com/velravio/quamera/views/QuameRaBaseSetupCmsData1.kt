/*
 * Applies CMS data once it loads successfully. It stores the files, refreshes the view texts and
 * the stake chip title, starts image downloads for the progress meter, and then runs
 * progressMeterImplement. setupCmsData observes through the view lifecycle owner, so the observer
 * is removed when the view is destroyed.
 */
package com.velravio.quamera.views

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.quamera.utils.getCmsText

internal fun LoadingState<*>.onCmsLoaded(base: QuameRaBase) {
    if (status == Status.SUCCESS) {
        @Suppress("UNCHECKED_CAST")
        CMSUpdate.setFiles(data as List<Nothing>?)
        base.updateTextsInViews()

        base.fhViewModel.updateChipTitle(
            base.activity?.getCmsText(
                R.string.fh_select_stake_cms,
                R.string.fh_select_stake
            )
        )
        base.apply {
            // With no activity attached, both image downloads are skipped, but
            // progressMeterImplement still runs.
            activity?.run {
                mBinding?.progressMeterComponent?.imageDownloadGenericBy(this, array = resources.getStringArray(R.array.images_array), gameName = gameDetails?.name)
                mBinding?.progressMeterComponent?.imageDownloadGenericBy(this, resources.getStringArray(R.array.fruit_hunt_array_bg), gameName = gameDetails?.name, false)
            }
        }
        base.progressMeterImplement()
    }
}

internal fun QuameRaBase.setupCmsData() {
    cmsViewModel.observeCMSData().observe(viewLifecycleOwner) { it.onCmsLoaded(this) }
}
