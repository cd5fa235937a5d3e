package adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import args.PersonalCodeParams
import com.elnetia.plugin.personal.ui.fragments.PersonalCodeDetailPagerFragment
import com.elnetia.plugin.personal.ui.fragments.data.PersonalCodeDetailPagerFragmentParam
import model.CodeItem

/** The code-detail pager's pages, one per code; the first page shown gets the preselected selection. */
class PersonalCodeDetailPagerAdapter(
    activity: FragmentActivity,
    private val params: PersonalCodeParams,
) : FragmentStateAdapter(activity) {

    private var codeItems: List<CodeItem> = emptyList()

    fun setCodeItems(items: List<CodeItem>) {
        codeItems = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = codeItems.size

    override fun createFragment(position: Int): PersonalCodeDetailPagerFragment {
        val preSelection = params.preSelectedSelection.takeIf { position == params.initialPage }
        // a match's codes are recommended ones; the others are a personal page's share codes
        val param = when (params) {
            is PersonalCodeParams.Standard -> PersonalCodeDetailPagerFragmentParam.RecommendedBookingCode(position, preSelection)
            is PersonalCodeParams.Selection -> PersonalCodeDetailPagerFragmentParam.PersonalShareCode(position, preSelection)
        }
        val item = codeItems[position]
        return PersonalCodeDetailPagerFragment.newInstance(param, item.country, item.code, codeItems.size, params.initialPage)
    }
}
