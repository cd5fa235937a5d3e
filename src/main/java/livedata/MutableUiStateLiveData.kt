package livedata

import androidx.lifecycle.MutableLiveData

/** The live state a screen renders: the last state set is the one a new observer gets. */
open class MutableUiStateLiveData<T> : MutableLiveData<T>()
