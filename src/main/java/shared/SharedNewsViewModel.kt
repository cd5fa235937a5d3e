package shared

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Keeps the news list's selected category while its view is recreated. */
class SharedNewsViewModel : ViewModel() {

    private val selectedCategory = MutableStateFlow<Int?>(null)
    val selectedCategoryIndex: StateFlow<Int?> = selectedCategory

    fun saveSelectedCategory(index: Int?) {
        selectedCategory.value = index
    }
}
