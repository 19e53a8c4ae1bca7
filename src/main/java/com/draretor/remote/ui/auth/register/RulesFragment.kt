/*
 * Shows the terms page in a WebView. The page loads once the view exists, from the address held in
 * AppConfig. The binding is released in onDestroyView, so the fragment keeps no reference to the
 * WebView after its view is destroyed.
 */
package com.draretor.remote.ui.auth.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.databinding.FragmentRulesBinding
import com.draretor.remote.util.AppConfig

/**
 * The terms of use, shown from the vendor's page.
 */
class RulesFragment : BaseFragment() {
    private var _binding: FragmentRulesBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRulesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this fragment from the back stack loads
        // the page again.
        binding.webView.loadUrl(AppConfig.RULES_ADDRESS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
