package com.velravio.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<B : ViewBinding> : Fragment() {
    var binding: B? = null
    abstract val viewBinding: B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = try {
        // Assigning binding first lets subclasses reach it through the nullable property; an
        // inflation exception is passed on to the caller.
        binding = viewBinding
        binding?.root
    } catch (e: Exception) {
        throw e
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroyView as well, so binding does not outlive the view.
        binding = null
    }
}
