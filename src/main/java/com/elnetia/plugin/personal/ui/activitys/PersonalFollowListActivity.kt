/*
 * Activity that shows either the following or the followers list of one username, using a fragment
 * it hosts in the container view. The list type and username come from intent extras that
 * createIntent writes and onCreate reads back. The search field stays hidden until the search
 * button is tapped. Typing in it is debounced before reaching the view model. Back first closes
 * the search field and only then finishes the activity.
 */
package com.elnetia.plugin.personal.ui.activitys

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.renvato.app.android.R
import com.elnetia.android.service.IRequireAccount
import databinding.ActivityPersonalFollowListBinding
import fragments.PersonalUserListFragment
import navigation.addBackPressedCallback
import viewmodels.PersonalFollowListViewModel
import viewext.WindowInsetScope
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.hideKeyboard
import viewext.observeWindowInset
import com.dorrimex.android.common.extensions.show

class PersonalFollowListActivity : BasePersonalActivity(), IRequireAccount {
    /**
     * Ties each list type to the label stored in the intent extra, the title shown in the action
     * bar and the list type handed to the fragment.
     */
    enum class FollowListType(
        val label: String,
        val titleRes: Int,
        val fragmentType: PersonalUserListFragment.ListType,
    ) {
        FOLLOWING(
            "following",
            R.string.personal_page__following,
            PersonalUserListFragment.ListType.FOLLOWING,
        ),
        FOLLOWERS(
            "followers",
            R.string.personal_page__followers,
            PersonalUserListFragment.ListType.FOLLOWERS,
        );

        companion object {
            /**
             * Any unknown value falls back to FOLLOWING, including the empty string that onCreate
             * passes when the extra is missing.
             */
            fun fromValue(value: String): FollowListType =
                entries.firstOrNull { it.label == value } ?: FOLLOWING
        }
    }

    private lateinit var binding: ActivityPersonalFollowListBinding
    private val viewModel: PersonalFollowListViewModel by viewModels()

    companion object {
        private const val EXTRA_FOLLOW_LIST_TYPE = "extra_follow_list_type"
        private const val EXTRA_FOLLOW_LIST_USERNAME = "extra_follow_list_username"

        // The type is stored by its label rather than as the enum, and fromValue turns it back
        // into the enum in onCreate.
        fun createIntent(context: Context, username: String, type: FollowListType): Intent {
            return Intent(context, PersonalFollowListActivity::class.java).apply {
                putExtra(EXTRA_FOLLOW_LIST_TYPE, type.label)
                putExtra(EXTRA_FOLLOW_LIST_USERNAME, username)
            }
        }
    }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalFollowListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        // A missing type extra becomes "" and so selects FOLLOWING. A missing username becomes an
        // empty string that is still passed to the fragment.
        val type = FollowListType.fromValue(intent?.getStringExtra(EXTRA_FOLLOW_LIST_TYPE).orEmpty())
        val username = intent?.getStringExtra(EXTRA_FOLLOW_LIST_USERNAME).orEmpty()

        // Padding is recomputed from the current insets each time this callback runs.
        binding.root.observeWindowInset {
            applyWindowInsets(binding, this)
        }

        binding.title.setText(type.titleRes)
        binding.back.setOnClickListener(::onClick)
        binding.search.setOnClickListener(::onClick)
        // Debounce keyword changes before passing them to the view model
        var searchRunnable: Runnable? = null
        binding.searchKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // The previous pending runnable is cancelled before a new one is posted, so only the
            // last change in a burst reaches the view model. For example, typing "ab" within 100
            // ms produces one call, 300 ms after the "b".
            override fun afterTextChanged(s: Editable?) {
                searchRunnable?.let(binding.searchKeyword::removeCallbacks)
                val runnable = Runnable { viewModel.onSearchTextChanged(s) }
                binding.searchKeyword.postDelayed(runnable, 300)
                searchRunnable = runnable
            }
        })
        binding.searchKeyword.setOnEditorActionListener { view, actionId, event -> onSearchEditorAction(view, actionId, event) }
        // The fragment is added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    binding.container.id,
                    PersonalUserListFragment.newInstance(username, type.fragmentType),
                    "PersonalUserListFragment",
                )
                .commit()
        }

        addBackPressedCallback(enabled = true) { handleBackPressed() }
    }

    private fun handleBackPressed() {
        if (binding.searchKeyword.visibility == View.VISIBLE) {
            // Clearing the text fires afterTextChanged, so the view model also receives the
            // emptied text 300 ms later.
            binding.searchKeyword.text?.clear()
            binding.searchKeyword.hide()
        } else {
            finish()
        }
    }

    private fun onClick(v: View) {
        // Views are matched by identity against the two bound buttons, and any other view is
        // ignored.
        when (v) {
            binding.back -> handleBackPressed()
            binding.search -> binding.searchKeyword.show()
        }
    }

    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action is consumed. It hides the keyboard but leaves the search field
        // visible. Other actions return false, so default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.root.hideKeyboard()
            return true
        }
        return false
    }

    private fun applyWindowInsets(binding: ActivityPersonalFollowListBinding, insets: WindowInsetScope) {
        // System bar and display cutout insets are combined. Only left, top and right are applied,
        // and the action bar keeps its own bottom padding.
        val systemBars = insets.getInsets(insets.systemBars() or insets.displayCutout())
        binding.actionBarLayout.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            binding.actionBarLayout.paddingBottom,
        )
    }
}
