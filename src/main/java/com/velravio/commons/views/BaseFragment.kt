package com.velravio.commons.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A screen of a game or of the lobby: its view model [VM] (from this fragment's store) and its
 * layout binding [B] are made from the type arguments the subclass names, unless the subclass
 * inflates its binding itself in [getViewBinding].
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding> : Fragment() {
    var binding: B? = null
    var viewModel: VM? = null

    open fun getViewBinding(): B? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var type = javaClass.genericSuperclass
        while (!(type is ParameterizedType && type.rawType == BaseFragment::class.java)) {
            type = ((type as? ParameterizedType)?.rawType as? Class<*> ?: type as Class<*>).genericSuperclass
        }
        val (vmClass, bindingClass) = type.actualTypeArguments.map { it as Class<*> }
        viewModel = ViewModelProvider(this)[vmClass as Class<VM>]
        binding = getViewBinding() ?: bindingClass
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as B
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
