/*
 * Returns a lambda that yields the given producer's extras, or else the host activity's default
 * ViewModel creation extras.
 */
package com.velravio.sportyherov1.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

fun ActivityCreationExtrasProducer2(extrasProducer: (() -> CreationExtras)?, fragment: Fragment): () -> CreationExtras = {
    extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
