/*
 * Screen that lists location links and acts on them. When its view is created it sets up the
 * adapter with itself as the row callback, then observes the view model's loading, links, error
 * and exception LiveData. It reloads the links whenever the create/edit screen posts
 * CREATE_LINK_RESULT. Create and edit open the same destination: Constants.TYPE tells them apart,
 * and an edit also passes the item under Constants.LINK. Delete asks for confirmation before
 * calling the view model, and share sends the URL to an external share chooser. Attaching shows
 * the toolbar and hides bottom navigation; detaching shows it again.
 */
package com.draretor.remote.ui.home.settings.links

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.data.remote.response.LocationLink
import com.draretor.remote.databinding.FragmentLocationLinksBinding
import com.draretor.remote.ui.custom.dialogs.MessageDialog
import com.draretor.remote.ui.home.settings.links.create.CREATE_LINK_RESULT
import com.draretor.remote.ui.home.settings.links.create.CreateLinkFragment
import com.draretor.remote.util.Constants
import com.draretor.remote.util.ContextUtils
import com.draretor.remote.util.LocationLinksCallback
import com.draretor.remote.util.MessageCallback

class LocationLinksFragment : BaseFragment(), LocationLinksCallback {

    private var _binding: FragmentLocationLinksBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so loaded links and pending states survive configuration changes.
     */
    private val viewModel: LocationLinksViewModel by viewModels()
    /**
     * Created in initViews, which must run before initObserve, because the links observer calls
     * setItems on it.
     */
    private lateinit var locationAdapter: LocationLinksAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLocationLinksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserve()
        // Any result under this key triggers a full reload, and the result bundle is ignored.
        setFragmentResultListener(CREATE_LINK_RESULT) { _, _ ->
            viewModel.getLocationLinks()
        }
    }

    private fun initViews() {
        locationAdapter = LocationLinksAdapter()
        locationAdapter.setOnItemClickListener(this)
        binding.rvLinks.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLinks.adapter = locationAdapter
        binding.fabCreate.setOnClickListener { onCreateLinkClick() }
    }

    private fun initObserve() {
        // Only true shows the loader. A false value is ignored; the links, error and exception
        // observers hide the loader instead.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) showLoading()
        }
        viewModel.links.observe(viewLifecycleOwner) {
            hideLoading()
            locationAdapter.setItems(it)
        }
        viewModel.errorState.observe(viewLifecycleOwner) {
            hideLoading()
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        // The exception value itself is not shown; a generic network-problem message is used for
        // every case.
        viewModel.exceptionState.observe(viewLifecycleOwner) {
            hideLoading()
            Toast.makeText(
                requireContext(),
                getString(R.string.problem_connecting_to_the_network),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Toolbar and bottom navigation follow fragment attachment rather than the view's lifetime, so
     * they stay set while the fragment sits on the back stack.
     */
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
        // Drops the view reference once the view is destroyed; the binding getter throws after
        // this.
        _binding = null
    }

    /**
     * CREATE sends no LINK entry, so the target screen starts empty.
     */
    private fun onCreateLinkClick() {
        findNavController().navigate(
            R.id.action_location_links_to_create_link,
            bundleOf(Constants.TYPE to CreateLinkFragment.Type.CREATE)
        )
    }

    /**
     * Deletion happens only on the positive button; dismissing the dialog leaves the list
     * unchanged.
     */
    override fun onItemDeleteClick(item: LocationLink) {
        MessageDialog(
            context = requireContext(),
            message = getString(R.string.delete_location_link),
            title = getString(R.string.warning),
            positiveText = getString(R.string.yes),
            negativeText = getString(R.string.no),
            callback = object : MessageCallback {
                override fun onSubmit() {
                    viewModel.deleteLink(item)
                }

                override fun onDismiss() {
                }
            }
        ).show()
    }

    /**
     * bundleOf accepts LocationLink only if it is a type a Bundle can hold, such as Parcelable or
     * Serializable; otherwise it throws IllegalArgumentException.
     */
    override fun onItemEditClick(item: LocationLink) {
        findNavController().navigate(
            R.id.action_location_links_to_create_link,
            bundleOf(Constants.TYPE to CreateLinkFragment.Type.EDIT, Constants.LINK to item)
        )
    }

    override fun onItemShareClick(item: LocationLink) {
        // with(ContextUtils) brings the shareExternalText extension into scope for the context.
        with(ContextUtils) {
            requireContext().shareExternalText(
                item.urlLink,
                dialogTitle = getString(R.string.share)
            )
        }
    }

}
