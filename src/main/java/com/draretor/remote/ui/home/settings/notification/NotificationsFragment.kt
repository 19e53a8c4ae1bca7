/*
 * Shows the notification list from NotificationViewModel in a divided RecyclerView, with an
 * empty-state text, a progress bar driven by the loading state, and toasts for error messages and
 * network exceptions. The binding exists only between onCreateView and onDestroyView. Every
 * observer is tied to viewLifecycleOwner, so observers stop when the view is destroyed. While the
 * fragment is attached, the toolbar is shown and the bottom navigation is hidden; detaching shows
 * the navigation again.
 */
package com.draretor.remote.ui.home.settings.notification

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
import com.draretor.remote.databinding.FragmentNotificationsBinding

class NotificationsFragment : BaseFragment() {

    private var _binding: FragmentNotificationsBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView span, because _binding is null
     * then.
     */
    private val binding get() = _binding!!

    private val viewModel: NotificationViewModel by viewModels()

    private lateinit var notificationsAdapter: NotificationsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the root to the container
        // itself.
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view. LiveData hands the new observer its latest list, so
        // the list refills when the view is rebuilt.
        notificationsAdapter = NotificationsAdapter()
        binding.rvNotifications.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = notificationsAdapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        // Must run after the adapter is assigned, because the notifications observer calls
        // setItems on it.
        initObserve()
    }

    private fun initObserve() {
        viewModel.notifications.observe(viewLifecycleOwner) { list ->
            binding.tvNotFound.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            notificationsAdapter.setItems(list)
            // What is on screen counts as seen, including what the fetch adds while it is open;
            // this clears the unread badge of the settings tab.
            if (list.any { !it.isRead }) viewModel.setReadNotifications()
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.pgbLoading.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The error value is passed straight to the toast as its message text.
        viewModel.errorState.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        // The exception value itself is ignored; any value shows the same fixed network message.
        viewModel.exceptionState.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                getString(R.string.problem_connecting_to_the_network),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before any view exists, so the host's toolbar and navigation change for the
        // whole time the fragment is attached.
        showToolbar()
        hideBottomNavigation()
    }

    override fun onDetach() {
        super.onDetach()
        // Only the bottom navigation is restored; the toolbar is left shown.
        showBottomNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped here to
        // avoid holding the old views.
        _binding = null
    }
}
