package v9

import com.elnetia.android.account.international.data.model.DropdownData

/** Hears an item of a dropdown list picked. */
interface DropdownSelectCallback {
    fun onItemSelected(item: DropdownData)
}
