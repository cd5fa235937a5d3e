/*
 * Prepares the data for the tier level upgrade screen and produces a shareable image of it. On
 * creation it reads the first tier system info and turns it into a TierInfo. Sharing runs in two
 * steps: an image is generated on the main dispatcher, then saved on the IO dispatcher, and the
 * resulting Uri is posted to shareUri. The other public methods start use case calls and return
 * their coroutine Jobs.
 */
package com.elnetia.android.tiersystem.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.tiersystem.TierShareHelper
import tierinfo.TierSystemInfo
import tierui.TierInfo
import shareimage.ShareImageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import ky.Logger
import zg.TierSystemUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TierLevelUpgradeViewModel(
    private val tierSystemUseCase: TierSystemUseCase,
) : ViewModel() {

    /**
     * Set once from init, and set to null when buildTierInfo rejects the data.
     */
    private val mutableTierInfo = MutableLiveData<TierInfo>()
    val tierInfo = mutableTierInfo as LiveData<TierInfo>

    /**
     * Written from an IO coroutine, so it is updated with postValue rather than value.
     */
    private val mutableShareUri = MutableLiveData<Uri>()
    val shareUri: LiveData<Uri> = mutableShareUri

    init {
        viewModelScope.launch {
            // Because of take(1), only the first emission is used, and later emissions never reach
            // tierInfo.
            tierSystemUseCase.observeTierSystemInfo()
                .take(1)
                .collect {
                    mutableTierInfo.value = buildTierInfo(it)
                }
        }
    }

    /**
     * Checks the data in order and stops at the first gap, logging a warning. For example, if a
     * user is present but has no tierLevelInfo, it logs "TierLevelInfo is required" and returns
     * null. A TierInfo is built only when the user, the tier level and its benefits are all
     * present.
     */
    private fun buildTierInfo(
        tierSystemInfo: TierSystemInfo,
    ): TierInfo? {
        val loggedInUser = tierSystemInfo.loggedInUser
        if (loggedInUser == null) {
            Logger.root.tag("FT_TIER_SYSTEM").warn("TierSystemInfo.LoggedInUser is required")
            return null
        }

        val tierLevelInfo = loggedInUser.tierLevelInfo
        if (tierLevelInfo == null) {
            Logger.root.tag("FT_TIER_SYSTEM").warn("TierLevelInfo is required")
            return null
        }

        if (!tierLevelInfo.benefits.hasBenefits()) {
            Logger.root.tag("FT_TIER_SYSTEM").warn("no benefits, $tierLevelInfo")
            return null
        }

        return TierInfo(
            name = loggedInUser.name,
            userId = loggedInUser.userId,
            tierLevelInfo = tierLevelInfo
        )
    }

    /**
     * Moves the bitmap save off the main thread onto Dispatchers.IO, then posts the returned Uri.
     */
    private fun saveShareImage(context: Context, bitmap: Bitmap) =
        viewModelScope.launch(Dispatchers.IO) {
            val uri = ShareImageUtil.saveBitmap(context, bitmap, true)
            Logger.root.tag("FT_TIER_SYSTEM").debug("save share image result: $uri")
            mutableShareUri.postValue(uri)
        }

    /**
     * Starts the load without reading a result. The returned Job lets callers join or cancel it.
     */
    fun loadTierLevelInfo() = viewModelScope.launch {
        tierSystemUseCase.loadTierLevelGuide()
    }

    /**
     * Records the page number on Dispatchers.IO.
     */
    fun onTierLevelUpgradedPageShown(page: Int) = viewModelScope.launch(Dispatchers.IO) {
        tierSystemUseCase.markPageShown(page)
    }

    /**
     * The date is formatted with sdf on the main dispatcher. shareUri changes only after the
     * generate callback has run and saveShareImage has finished.
     */
    fun share(context: Context, data: TierInfo) = viewModelScope.launch(Dispatchers.Main) {
        val date = sdf.format(Date())
        TierShareHelper.generateShareImage(context, date, data) { bitmap ->
            Logger.root.tag("FT_TIER_SYSTEM")
                .debug("generate share image result: ${bitmap.width}x${bitmap.height}")
            saveShareImage(context, bitmap)
        }
    }

    private companion object {
        /**
         * SimpleDateFormat is not thread-safe. This shared instance is used only from share, which
         * runs on Dispatchers.Main.
         */
        val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
    }
}
