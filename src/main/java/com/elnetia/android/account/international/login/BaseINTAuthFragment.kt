package com.elnetia.android.account.international.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.LayoutRes
import com.elnetia.android.account.international.AccountBaseFragment
import com.elnetia.android.account.international.AccountInjector
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The log-in screen's base: its button follows the enable flow, and the keyboard's done key presses it. */
abstract class BaseINTAuthFragment(@LayoutRes layout: Int) : AccountBaseFragment(layout) {

    abstract fun getEnableStateFlow(): Flow<Boolean>

    abstract fun getLoginButton(): View

    override fun onAttach(context: Context) {
        if (this is INTLoginFragment) {
            ((context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AccountInjector)
                .injectINTLoginFragment(this)
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEnabled(getEnableStateFlow(), getLoginButton())
    }

    /** The done key logs in, unless a log-in is running or the button is off. */
    protected fun bindImeAction(editText: EditText, loading: StateFlow<Boolean>) {
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            val button = getLoginButton()
            if (!loading.value && button.isEnabled) button.performClick()
            true
        }
    }

    /** A log-in went through: the host answers OK to whoever asked for it. */
    protected fun onLoginSucceeded() {
        requireActivity().setResult(Activity.RESULT_OK)
    }
}
