/*
 * Displays saved message history as a vertical list fed by the ViewModel's LiveData. The binding
 * lives from onCreateView to onDestroyView, the adapter is created before the observer is
 * registered, and each new list goes whole to the adapter. Attaching shows the toolbar and hides
 * the bottom navigation; detaching shows it again.
 */
package com.draretor.remote.ui.home.settings.messages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.databinding.FragmentMessagesHistoryBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessagesHistoryFragment : BaseFragment() {

    private var _binding: FragmentMessagesHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var messageAdapter: MessageHistoryAdapter
    private val viewModel: MessagesHistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMessagesHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // Must follow initViews, because the observer uses messageAdapter, which is lateinit and
        // assigned only there.
        initObserve()
    }

    private fun initViews() {
        messageAdapter = MessageHistoryAdapter()
        binding.apply {
            rvMessages.layoutManager = LinearLayoutManager(requireContext())
            rvMessages.adapter = messageAdapter
        }
    }

    private fun initObserve() {
        // Tied to viewLifecycleOwner, so observing stops when the view is destroyed, not the
        // fragment.
        viewModel.messageList.observe(viewLifecycleOwner) {
            messageAdapter.setItems(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        showToolbar()
        hideBottomNavigation()
    }

    override fun onDetach() {
        super.onDetach()
        showBottomNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
