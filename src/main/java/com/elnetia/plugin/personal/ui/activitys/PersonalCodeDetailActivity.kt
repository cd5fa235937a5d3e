/*
 * Shows a swipeable detail screen for a list of code items, opening at a chosen page. The
 * companion factories store a Standard or Selection params object in the PersonalCodeParamsBuilder
 * holder and return a plain Intent. onCreate reads those params back, logs their optional report
 * event, builds the view pager from their items and starts observing the view model. Only Standard
 * params trigger a Load action with the match and phase ids. The view model's current-item flow
 * feeds the loading listener while the screen is at least started.
 */
package com.elnetia.plugin.personal.ui.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elnetia.android.service.ReportHelperService
import com.elnetia.plugin.elmelio.booking.model.PreSelectedSelection
import viewmodel.PersonalCodeViewModel
import listener.ActivityStateListener
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import databinding.PersonalCodeDetailBinding
import model.CodeItem
import args.PersonalCodeParams
import args.PersonalCodeParamsBuilder
import action.CodeAction
import xj.Destination
import di.AppRouter
import viewext.observeWindowInset
import java.util.ArrayList
import adapter.PersonalCodeDetailPagerAdapter

class PersonalCodeDetailActivity : BaseCodeDetailActivity() {

    @Inject
    lateinit var reportHelperService: ReportHelperService

    private val viewModel: PersonalCodeViewModel by viewModels()
    private lateinit var binding: PersonalCodeDetailBinding
    private lateinit var params: PersonalCodeParams

    /**
     * Lazy, so the listener is created and bound to this activity on the first current-item
     * emission, which comes after binding has been set in onCreate.
     */
    private val loadingListener by lazy { LoadingListener(this).also { it.bind(this) } }

    /**
     * Writes to the activity's binding, so it must not get callbacks before onCreate has inflated
     * the layout.
     */
    class LoadingListener(private val activity: PersonalCodeDetailActivity) : ActivityStateListener() {
        override fun onLoadingChanged(isLoading: Boolean) {
            activity.binding.eltaTorLoading.isVisible = isLoading
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the params that an IntentFactory method put in the holder. The Intent itself
        // carries no extras, so one of those factories has to run before the activity starts.
        params = PersonalCodeParamsBuilder().holder().get()

        params.reportEvent?.let { reportHelperService.logEvent(it) }

        binding = PersonalCodeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        // observeData runs after binding is assigned because the lazily created loading listener
        // writes to binding.eltaTorLoading.
        observeData()
        setupViewPager()
        bindWindowInsets()

        (params as? PersonalCodeParams.Standard)?.let {
            // Selection params carry no match or phase id, so only Standard params ask the view
            // model to load.
            viewModel.dispatch(CodeAction.Load(it.matchId, phaseId = it.phaseId))
        }
        // Items go to the view model for both params kinds, after any Load dispatch.
        viewModel.setCodeItems(params.codeItems)
    }

    private fun observeData() {
        // flowWithLifecycle stops collecting when the activity drops below STARTED and restarts
        // when it returns, so the loading view is not updated while the screen is stopped.
        viewModel.currentItemFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                loadingListener.update(it.outcomes, it.selection)
            }
            .launchIn(lifecycleScope)
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = PersonalCodeDetailPagerAdapter(this, params).apply {
            setCodeItems(params.codeItems)
        }
        // Passing false jumps straight to the page without a scroll animation. With createIntent's
        // default of 0, the pager opens on the first item.
        binding.viewPager.setCurrentItem(params.initialPage, false)
    }

    private fun bindWindowInsets() {
        // Pad top and sides for system bars and cutouts; the bottom padding is kept.
        binding.root.observeWindowInset {
            val insets = getInsets(systemBars() or displayCutout())
            it.setPadding(insets.left, insets.top, insets.right, it.paddingBottom)
        }
        // Close only finishes this activity, while home routes through the shared AppRouter
        // instance to the HOME destination.
        binding.closeButton.setOnClickListener {
            finish()
        }
        binding.homeButton.setOnClickListener {
            AppRouter.getInstance().open(this, Destination.HOME)
        }
    }

    /**
     * Both factories write the params into the holder, ignore the builder's result and return an
     * Intent naming only this class. createIntentForSelection has no match or phase ids, so a
     * screen opened through it never dispatches Load.
     */
    companion object IntentFactory {
        fun createIntent(
            context: Context,
            codeItems: ArrayList<CodeItem>,
            initialPage: Int = 0,
            preSelectedSelection: PreSelectedSelection? = null,
            matchId: String?,
            phaseId: Int?
        ): Intent {
            return PersonalCodeParamsBuilder()
                .holder()
                .set(
                    PersonalCodeParams.Standard(
                        codeItems,
                        initialPage,
                        preSelectedSelection,
                        matchId,
                        phaseId
                    )
                )
                .let { Intent(context, PersonalCodeDetailActivity::class.java) }
        }

        fun createIntentForSelection(
            context: Context,
            codeItems: ArrayList<CodeItem>,
            initialPage: Int,
            preSelectedSelection: PreSelectedSelection?
        ): Intent {
            return PersonalCodeParamsBuilder()
                .holder()
                .set(
                    PersonalCodeParams.Selection(
                        codeItems,
                        initialPage,
                        preSelectedSelection
                    )
                )
                .let { Intent(context, PersonalCodeDetailActivity::class.java) }
        }
    }
}
