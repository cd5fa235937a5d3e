/*
 * Shows withdrawal speed options in a bottom sheet and reports which one the user picks. The
 * options arrive as a parcelable State in the fragment arguments, set by newInstance. For each
 * option the dialog adds one view and marks it selected when its fee model matches the caller's
 * current fee. The fee provider and the selection listener are held only in fields and are cleared
 * in onDestroyView, so the caller must set them again after the fragment is recreated.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.renvato.app.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elnetia.android.globalpay.customview.WithdrawalSpeedOptionView
import com.elnetia.android.globalpay.data.CryptoFeeData
import com.elnetia.android.widget.ProgressButton
import kotlinx.parcelize.parcelableCreator

class CryptoWithdrawalSpeedSelectionDialog : BottomSheetDialogFragment() {

    private var feeProvider: (() -> CryptoFeeData)? = null
    private var onOptionSelectedListener: ((WithdrawalSpeedOption) -> Unit)? = null
    private var optionsContainer: ViewGroup? = null

    /**
     * Written as the option count followed by each option. createFromParcel must read in the same
     * order.
     */
    data class State(val speedOptions: List<WithdrawalSpeedOption>) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(speedOptions.size)
            speedOptions.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                val size = parcel.readInt()
                val speedOptions = ArrayList<WithdrawalSpeedOption>(size)
                repeat(size) {
                    // Each option is read with its own generated creator, matching the
                    // writeToParcel call for that option.
                    speedOptions.add(parcelableCreator<WithdrawalSpeedOption>().createFromParcel(parcel))
                }
                return State(speedOptions)
            }

            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }
    }

    fun setFeeProvider(provider: (() -> CryptoFeeData)?) {
        feeProvider = provider
    }

    fun setOnOptionSelectedListener(listener: ((WithdrawalSpeedOption) -> Unit)?) {
        onOptionSelectedListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_withdrawal_speed_selection, container, false)
        // The OK button only dismisses the dialog; the selection is already reported when an
        // option is clicked.
        view.requireViewById<ProgressButton>(R.id.apply_selection_button).apply {
            buttonText = resources.getString(R.string.common_functions__ok)
            setOnClickListener { dismiss() }
        }

        optionsContainer =  view.findViewById(R.id.speed_options_container)

        (arguments?.getParcelable<State>(KEY_ARGS))?.let { populateOptions(it) }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        feeProvider = null
        onOptionSelectedListener = null
        optionsContainer = null
    }

    private fun populateOptions(state: State) {
        state.speedOptions.forEach { option ->
            optionsContainer?.let { container ->
                WithdrawalSpeedOptionView(requireContext()).also { optionView ->
                    optionView.bindOption(option)
                    // The provider is called once per option. If it is null, an option is selected
                    // only when its feeModel is null.
                    optionView.isSelected = option.feeModel == feeProvider?.invoke()
                    optionView.setOnClickListener {
                        selectOption(optionView, option)
                    }
                    container.addView(optionView)
                }
            }
        }
    }

    private fun selectOption(selectedView: WithdrawalSpeedOptionView, option: WithdrawalSpeedOption) {
        // Deselects every other child so only one option shows as selected.
        optionsContainer?.children?.forEach { view ->
            view.isSelected = view == selectedView
        }
        onOptionSelectedListener?.invoke(option)
    }

    companion object {
        private const val KEY_ARGS = "CryptoWithdrawalSpeedSelectionDialog"

        /**
         * The state is passed through arguments so the system restores it when it recreates the
         * fragment.
         */
        fun newInstance(state: State): CryptoWithdrawalSpeedSelectionDialog {
            return CryptoWithdrawalSpeedSelectionDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ARGS, state)
                }
            }
        }
    }

}
