package com.velravio.pelnobex.views

// Another version of SpinFragment.initPromotionalGiftListener: it hands each gift to an offer view
// (sgslOfferGift.claimGiftSuccess) that this version's layout does not hold. Left out of the build;
// the class shows the gifts in its gift toast and chips.

class SpinFragment {
    /**
     * Each gift the view model emits makes the offer view visible before passing the claim on, so
     * a hidden view still shows the result.
     */
    private fun initPromotionalGiftListener() {
        // Observing through viewLifecycleOwner stops updates when the view is destroyed, so
        // binding is not touched after teardown.
        promotionalGiftViewModel.observePromotionalGift()
            .observe(viewLifecycleOwner) { claimGift ->
                binding?.sgslOfferGift?.visibility = View.VISIBLE
                binding?.sgslOfferGift?.claimGiftSuccess(claimGift)
            }
    }
}
