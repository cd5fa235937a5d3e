/*
 * Checks the withdrawal-speed sheet against fee options fetched from the back end. The signed-in
 * player's crypto fees are awaited through CryptoViewModel, and each fee becomes a
 * WithdrawalSpeedOption. The sheet is then shown in a themed activity. The test reads the option
 * views back from their container, checks their labels and which one is marked selected, then taps
 * the second and checks that the listener received it and the marking moved.
 */
package com.elnetia.android.globalpay

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.elnetia.android.globalpay.cryptoPay.CryptoWithdrawalSpeedSelectionDialog
import com.elnetia.android.globalpay.cryptoPay.WithdrawalSpeedOption
import com.elnetia.android.globalpay.cryptoPay.WithdrawalSpeedOptionResources
import com.elnetia.android.globalpay.customview.WithdrawalSpeedOptionView
import com.elnetia.android.globalpay.viewmodel.CryptoViewModel
import com.renvato.app.android.R
import gd.WalletRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import v7.Resource

@RunWith(RobolectricTestRunner::class)
class CryptoWithdrawalSpeedSelectionDialogTest {

    @Test
    fun theSheetListsTheServersSpeedsAndReportsTheOneTapped() {
        PayTestSupport.signIn()
        // await runs the main looper until the LiveData leaves Loading. The cast to
        // Resource.Success fails the test if the fees end in any other state.
        val fees = PayTestSupport.await(
            CryptoViewModel(ApplicationProvider.getApplicationContext(), WalletRepository()).cryptoFees()
        ) { it !is Resource.Loading } as Resource.Success
        // Each option's labels come from its fee record, so an expectedTime of 5 gives "5 min",
        // which the last assertion reads back. The fee record itself is carried as the option's
        // model.
        val options = fees.data.data.fees!!.map {
            WithdrawalSpeedOption(WithdrawalSpeedOptionResources.from(it.feeType), "${it.expectedTime} min", "${it.amount} ${it.currency}", "", it)
        }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The sheet is shown on a host given a MaterialComponents light theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val chosen = mutableListOf<WithdrawalSpeedOption>()
        val dialog = CryptoWithdrawalSpeedSelectionDialog.newInstance(CryptoWithdrawalSpeedSelectionDialog.State(options))
        // The fee provider answers with the first option's fee, and the first view is expected to
        // start out marked selected.
        dialog.setFeeProvider { options[0].feeModel }
        dialog.setOnOptionSelectedListener { chosen.add(it) }
        dialog.show(activity.supportFragmentManager, "speed")
        // Idling the main looper lets the show transaction complete, so that requireView finds the
        // sheet's layout.
        shadowOf(Looper.getMainLooper()).idle()

        val container = dialog.requireView().findViewById<ViewGroup>(R.id.speed_options_container)!!
        val views = (0 until container.childCount).map { container.getChildAt(it) as WithdrawalSpeedOptionView }
        assertEquals(listOf("Standard", "Fast"), views.map { it.binding.typeText.text.toString() })
        // a chosen option shows its time and second fee in the brand colour
        val brand = activity.getColor(R.color.brand_secondary)
        // Selection is read from the colour of the time text: an entry is true where it equals
        // brand_secondary.
        fun shownSelected() = views.map { it.binding.estimatedTimeText.currentTextColor == brand }
        assertEquals(listOf(true, false), shownSelected())

        // Tapping the second view must report options[1] once and move the brand colour from the
        // first view to it.
        views[1].performClick()
        assertEquals(listOf(options[1]), chosen)
        assertEquals(listOf(false, true), shownSelected())
        assertEquals("5 min", (views[1].binding.estimatedTimeText as TextView).text.toString())
    }
}
