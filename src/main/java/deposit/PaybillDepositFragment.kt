package deposit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import cc.ConfigFlags
import com.elnetia.android.data.PayHintData
import com.google.gson.Gson
import com.renvato.app.android.R

/** The paybill tab of the deposit page: the steps of a paybill payment and the back office's alert. */
class PaybillDepositFragment : Fragment(R.layout.fragment_paybill_deposit) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val hint = args.getString(ARG_PAY_HINT)?.let { Gson().fromJson(it, PayHintData::class.java) }
        view.requireViewById<TextView>(R.id.paybill_alert).apply {
            text = hint?.alert
            isVisible = !hint?.alert.isNullOrEmpty()
        }
        view.requireViewById<TextView>(R.id.paybill_steps).text = hint?.descriptionLines.orEmpty()
            .filter { it.isNotEmpty() }.mapIndexed { i, line -> "${i + 1}. $line" }.joinToString("\n")
        view.requireViewById<TextView>(R.id.paybill_free_threshold).text = getString(
            R.string.page_payment__free_deposit_threshold, ConfigFlags.getCurrencyTrim(),
            args.getString(ARG_FREE_DEPOSIT_THRESHOLD).orEmpty(),
        )
    }

    companion object {
        private const val ARG_PAY_HINT = "pay_hint"
        private const val ARG_FREE_DEPOSIT_THRESHOLD = "free_deposit_threshold"

        @JvmStatic
        fun newInstance(payHint: PayHintData?, freeDepositThreshold: String?) = PaybillDepositFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PAY_HINT, payHint?.let { Gson().toJson(it) })
                putString(ARG_FREE_DEPOSIT_THRESHOLD, freeDepositThreshold)
            }
        }
    }
}
