/*
 * Shows the sessions screen, which lists session devices and the current user name. onCreateView
 * inflates the binding. onViewCreated then shows a loading state, builds the list, fills in the
 * user name and subscribes to the view model's three LiveData outputs. Each output hides the
 * loading state: sessions go to the adapter, and both error kinds become a Toast. The toolbar and
 * bottom navigation are switched in onAttach and onDetach, and the binding is released in
 * onDestroyView.
 */
package com.draretor.remote.ui.home.settings.sessions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.databinding.FragmentSessionsBinding
import com.draretor.remote.util.AppConfig
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SessionsFragment : BaseFragment() {

    private var _binding: FragmentSessionsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only call it while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val viewModel: SessionsViewModel by viewModels()

    private lateinit var sessionAdapter: SessionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSessionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run before initObserve, because the observers call the lateinit
        // sessionAdapter that initViews creates.
        initViews()
        initData()
        initObserve()
    }

    private fun initViews() {
        // The view model starts its request in init, so loading is shown until one of the three
        // observers hides it.
        showLoading()

        sessionAdapter = SessionAdapter()
        binding.rvSessions.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = sessionAdapter
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
        }
    }

    private fun initData() {
        // A null user name changes nothing, and the card stays as the layout defines it.
        viewModel.userName?.let { userName ->
            when (userName) {
                // The guest account hides the whole user name card instead of printing a name.
                AppConfig.GUEST_USER -> {
                    binding.cvUserName.visibility = View.GONE
                }
                else -> {
                    binding.tvUserName.text = String.format(
                        "%s: %s",
                        getString(R.string.user_name),
                        userName
                    )
                }
            }
        }
    }

    private fun initObserve() {
        // Tying observers to viewLifecycleOwner removes them when the view is destroyed, so
        // callbacks never reach a nulled binding.
        viewModel.sessionsState.observe(viewLifecycleOwner) { sessions ->
            hideLoading()
            sessionAdapter.setItems(sessions)
        }

        viewModel.errorState.observe(viewLifecycleOwner) { apiFailedResponse ->
            hideLoading()
            Toast.makeText(requireContext(), apiFailedResponse, Toast.LENGTH_SHORT).show()
        }

        // The exception itself is ignored, and the user sees one fixed network-problem message.
        viewModel.exceptionState.observe(viewLifecycleOwner) {
            hideLoading()
            Toast.makeText(
                requireContext(),
                getString(R.string.problem_connecting_to_the_network),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        showToolbar()
        hideBottomNavigation()
    }

    override fun onDetach() {
        super.onDetach()
        // Restores the bottom navigation that onAttach hid, so leaving this screen brings it back.
        showBottomNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
