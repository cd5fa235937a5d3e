package wp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renvato.app.android.R

/**
 * The bet history's menu: pick a date range, or select tickets to delete (offered on the settled page only, as only
 * settled tickets can be deleted). The choice goes to the [MenuListener] and closes the sheet.
 */
class DraveNorMenuBottomSheet : BottomSheetDialogFragment() {

    interface MenuListener {
        fun onCalendarRequested()
        fun onSelectRequested()
    }

    private var listener: MenuListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.spr_dravenor_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is not kept when the sheet is recreated: a recreated sheet only closes.
        val select = view.findViewById<View>(R.id.menu_select)!!
        select.visibility = if (requireArguments().getBoolean(KEY_SETTLED)) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.menu_calendar)!!.setOnClickListener {
            dismiss()
            listener?.onCalendarRequested()
        }
        select.setOnClickListener {
            dismiss()
            listener?.onSelectRequested()
        }
    }

    companion object {
        private const val KEY_SETTLED = "settled"

        @JvmStatic
        fun newInstance(settled: Boolean, listener: MenuListener): DraveNorMenuBottomSheet =
            DraveNorMenuBottomSheet().apply {
                arguments = Bundle().apply { putBoolean(KEY_SETTLED, settled) }
                this.listener = listener
            }
    }
}
