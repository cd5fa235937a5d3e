package com.velravio.sportyherov1.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Helper function to get a [ViewModelStore] based off of an Activity */
fun ActivityViewModelStoreProducer2(fragment: Fragment): () -> ViewModelStore = { fragment.requireActivity().viewModelStore }
