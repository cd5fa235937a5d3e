package com.velravio.soldevo.view

// Another version of SoldeVoFragment.observeAllLiveData: it hands each LiveData to a handler method
// (onDraveNorHandler, onCmsDataHandler, onGameAvailableHandler, ...) that this version of the
// fragment does not have. Left out of the build; the class observes them with its inline lambdas.

class SoldeVoFragment {
    /**
     * Every observer is bound to viewLifecycleOwner, so updates stop once the fragment's view is
     * destroyed. This must run after the view is created.
     */
    private fun observeAllLiveData() {
        gameViewModel.observeRecentWins().observe(viewLifecycleOwner, ::onRecentWinsStateUpdated)
        gameViewModel.observePlaceBet().observe(viewLifecycleOwner, ::onLoadingStateUpdated)
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner, ::onDraveNorHandler)
        cmsViewModel.observeCMSData().observe(viewLifecycleOwner, ::onCmsDataHandler)
        gameViewModel.observeIsGameAvailable().observe(viewLifecycleOwner, ::onGameAvailableHandler)
        gameViewModel.observeUserValidateLiveData().observe(viewLifecycleOwner, ::onUserValidateHandler)
        gameViewModel.observeGameDetailData().observe(viewLifecycleOwner, ::onGameDetailHandler)
        gameViewModel.observeGameInfoData().observe(viewLifecycleOwner, ::onGameInfoHandler)
        gameViewModel.observeWalletInfo().observe(viewLifecycleOwner, ::onWalletInfoHandler)
        gameViewModel.observeChatRoom().observe(viewLifecycleOwner, ::onChatRoomHandler )
        gameViewModel.observeExitGames().observe(viewLifecycleOwner, ::onExitGameDetailsUpdated)
        gameViewModel.observePromotionalGift().observe(viewLifecycleOwner, ::onPromotionalGiftHandler)
        gameViewModel.observePromotionalGiftV2().observe(viewLifecycleOwner, ::onPromotionalGiftV2Handler)
        gameViewModel.observeStopMusicOnPlaceBetFailed().observe(viewLifecycleOwner, ::onStopMusicOnPlaceBetFailed)
    }
}
