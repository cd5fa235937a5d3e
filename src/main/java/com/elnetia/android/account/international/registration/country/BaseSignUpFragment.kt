/*
 * Keeps the country form's next button enabled only while the subclass's flow emits true.
 */
package com.elnetia.android.account.international.registration.country

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.elnetia.android.account.international.AccountBaseFragment
import kotlinx.coroutines.flow.Flow

/** The country form's base: its next button follows the enable flow. */
abstract class BaseSignUpFragment(@LayoutRes layout: Int) : AccountBaseFragment(layout) {

    abstract fun getEnableState(): Flow<Boolean>

    abstract fun getNextButton(): View

    /**
     * bindEnabled uses the view's lifecycle owner, which exists only once the view is created.
     * Collection pauses below STARTED and ends when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEnabled(getEnableState(), getNextButton())
    }
}
