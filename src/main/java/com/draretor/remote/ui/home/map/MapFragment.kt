/*
 * Hosts the map section: a view pager of MapAdapter pages linked to a tab strip, set up only when
 * the device has internet. On view creation it reads an optional ITEM_POSITION argument and stores
 * it in the activity-scoped MapViewModel, where LocationFragment later reads it to pick a device.
 * It then wires the tabs, the view model observers and a back handler, in that order. Without
 * internet it shows a toast, asks MainActivity to switch to the about-us destination and skips all
 * of that setup.
 */
package com.draretor.remote.ui.home.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels

import com.google.android.material.tabs.TabLayoutMediator
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.databinding.FragmentMapBinding
import com.draretor.remote.ui.home.MainActivity
import com.draretor.remote.util.ContextUtils.haveInternet

class MapFragment : BaseFragment() {

    private var _binding: FragmentMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var mapAdapter: MapAdapter
    private val viewModel: MapViewModel by activityViewModels()
    /**
     * -1 means no position was passed in the arguments.
     */
    private var itemPosition = -1
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMapBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { itemPosition = it.getInt("ITEM_POSITION", -1) }
        if (!requireContext().haveInternet()) {
            Toast.makeText(context, R.string.noInternet, Toast.LENGTH_SHORT).show()
            (requireActivity() as MainActivity).navItemSelect(R.id.about_us_dest)
            // Returning here leaves the pager, observers and back handler unset for this view.
            return
        }

        initViews()
        initObserve()
        manageOnBackPressed()
    }

    private fun initViews() {
        // An absent argument leaves whatever position the view model already holds untouched.
        if (itemPosition != -1) {
            viewModel.itemPosition = itemPosition
        }
        mapAdapter = MapAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = mapAdapter
        // Swiping is off, so pages change only through the tabs, setCurrentItem in the observer or
        // the back handler.
        binding.viewPager.isUserInputEnabled = false
        // The mediator creates one tab per adapter item and labels it by position, so with a
        // single page only the first label is used.
        TabLayoutMediator(
            binding.tabs,
            binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.last_location)
                    1 -> getString(R.string.routes_list)
                    2 -> getString(R.string.route)
                    else -> "unKnow"
                }
            }).attach()
    }

    private fun initObserve() {
        // A true value jumps to page 2, the route page, with a scroll animation; false is ignored.
        viewModel.showRouteState.observe(viewLifecycleOwner) {
            if (it) {
                binding.viewPager.setCurrentItem(2, true)
            }
        }
        viewModel.showLoading.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    private fun manageOnBackPressed() {
        // On the route page, back returns to the routes list instead of leaving
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On page 2 the press is consumed and the pager steps back to page 1.
                if (binding.viewPager.currentItem == 2) {
                    binding.viewPager.currentItem = 1
                } else {
                    // The callback is disabled and removed before the press is re-sent, so the
                    // activity's dispatcher does not hand it straight back to this callback.
                    isEnabled = false
                    remove()
                    requireActivity().onBackPressed()
                }
            }
        }
        // Bound to the view lifecycle, the callback is dropped when the view is destroyed and
        // added again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, before any view exists.
        showToolbar()
        showBottomNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not kept alive.
        _binding = null
    }
}
