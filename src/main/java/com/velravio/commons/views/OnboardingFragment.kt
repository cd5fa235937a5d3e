/*
 * Shows one onboarding page by taking the screen view at its position from the array given to
 * newInstance, filling it with CMS-resolved text and a bitmap, then moving it into the binding's
 * container. Loading runs in a main-thread coroutine that each resume starts and each pause
 * cancels. The outcome goes to the image-load listener as onSuccess(position) or onFailure(). The
 * fragment also supplies the Android ID for LaunchRateAlgo.
 */
package com.velravio.commons.views

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.ImageLoader
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.views.adapters.OnboardingPagerAdapter
import com.velravio.lobby.viewmodels.LobbyViewModel
import com.velravio.sglibrary.databinding.FragmentOnBoardingBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class OnboardingFragment
    : BaseFragment<LobbyViewModel, FragmentOnBoardingBinding>(), LaunchRateAlgo.ReturnDeviceIdentifier {
    private var position: Int=0
    private lateinit var onImageLoadlistener: OnboardingPagerAdapter.OnImageLoadListener
    private var views : Array<DynamicOnboardingScreenBasicBase> = arrayOf()
    private var loadJob: Job? = null

    companion object {
        /**
         * The fields are set directly on the instance, not through a Bundle, so a fragment built
         * any other way keeps position 0, an empty array and no listener.
         */
        fun newInstance(pos: Int, views : Array<DynamicOnboardingScreenBasicBase>, onImageLoadlistener: OnboardingPagerAdapter.OnImageLoadListener): OnboardingFragment {
            val fragment = OnboardingFragment()
            fragment.position=pos
            fragment.views=views
            fragment.onImageLoadlistener=onImageLoadlistener
            return fragment
        }
    }

    @SuppressLint("HardwareIds")
    override fun getAndroidDeviceId(): String {
        return Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun getViewObject(): DynamicOnboardingScreenBasicBase{
        // An out-of-range position throws, for example position 3 with three views, and the
        // coroutine's catch then reports onFailure.
        return views[position]
    }

    override fun onResume() {
        super.onResume()
        try {
            // While the fragment is hidden or detached, no load starts and the placeholder is left
            // unchanged.
            if(!isDetached && isVisible) {
                binding?.obPlaceholder?.visibility = View.VISIBLE
                if (binding?.onboardingViewContainer != null) {
                    // Cancelling the earlier load keeps two overlapping loads from both adding the
                    // same view.
                    loadJob?.cancel()
                    loadJob = CoroutineScope(Dispatchers.Main).launch {
                        try {
                            // If the fragment has lost its context before the coroutine runs, it
                            // returns quietly without reporting anything.
                            val context = context ?: return@launch
                            val dynamicOnboardingScreenBasicBase = getViewObject()
                            var bitmap: Bitmap? = null
                            var text = CMSUpdate.findValue(dynamicOnboardingScreenBasicBase.TEXT_KEY, dynamicOnboardingScreenBasicBase.DEFAULT_TEXT)
                            // A nonzero resource id takes priority over the CMS URL, and with id 0
                            // and an empty BITMAP_KEY, initOnboarding receives a null bitmap.
                            if (dynamicOnboardingScreenBasicBase.BITMAP_ID != 0) {
                                bitmap = BitmapFactory.decodeResource(context.resources, dynamicOnboardingScreenBasicBase.BITMAP_ID)
                            } else {
                                if (!TextUtils.isEmpty(dynamicOnboardingScreenBasicBase.BITMAP_KEY)) {
                                    val imageUrl: String = CMSUpdate.findValue(dynamicOnboardingScreenBasicBase.BITMAP_KEY, dynamicOnboardingScreenBasicBase.DEFAULT_URL)

                                    bitmap = ImageLoader.loadImage(context, imageUrl)
                                }
                            }
                            dynamicOnboardingScreenBasicBase.initOnboarding(bitmap, text)
                            binding?.obPlaceholder?.visibility = View.GONE
                            // A view can have only one parent and addView throws if it is still
                            // attached elsewhere, so it is detached first.
                            if(dynamicOnboardingScreenBasicBase.parent != null){
                                val parentView = dynamicOnboardingScreenBasicBase.parent as ViewGroup
                                parentView.removeView(dynamicOnboardingScreenBasicBase)
                            }
                            binding?.onboardingViewContainer?.addView(dynamicOnboardingScreenBasicBase)
                            onImageLoadlistener.onSuccess(position)
                        } catch (e: Exception) {
                            // Cancellation is rethrown so that a cancel from onPause or a new
                            // resume ends quietly instead of being reported as onFailure.
                            if (e is CancellationException) throw e
                            e.printStackTrace()
                            if (::onImageLoadlistener.isInitialized) onImageLoadlistener.onFailure()
                        }
                    }
                }
            }
        }
        catch (e:Exception){
            // This catch only sees errors raised before launch, because errors inside the
            // coroutine are caught there.
            e.printStackTrace()
            if (::onImageLoadlistener.isInitialized) onImageLoadlistener.onFailure()
        }
    }

    override fun onPause() {
        // Cancelling here stops a pending load from touching the binding after the pause.
        loadJob?.cancel()
        loadJob = null
        super.onPause()
    }

    override fun getViewBinding(): FragmentOnBoardingBinding {
        return FragmentOnBoardingBinding.inflate(layoutInflater)
    }

}
