/*
 * Lists the routes of the current device from the activity-scoped MapViewModel, and lets the user
 * pick a device, filter by dates, pull to refresh and open a route. onViewCreated builds the views
 * and adapters first, then attaches LiveData observers to the view lifecycle. A currentDevice
 * change stores the device and requests its routes, and each of routes, errorState and
 * exceptionState stops the refresh spinner. Choosing a device in the spinner goes back to the view
 * model through setDefaultDevice, and row clicks go through onRouteClick.
 */
package com.draretor.remote.ui.home.map.routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.remote.response.Route
import com.draretor.remote.databinding.FragmentRoutesListBinding
import com.draretor.remote.ui.custom.dialogs.RouteFilterDialog
import com.draretor.remote.ui.home.map.MapViewModel
import com.draretor.remote.ui.home.settings.links.create.DeviceListAdapter
import com.draretor.remote.util.RouteFilterCallback
import com.draretor.remote.util.RoutesCallback

class RoutesListFragment : BaseFragment(), RoutesCallback, AdapterView.OnItemSelectedListener {

    private var _binding: FragmentRoutesListBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is then null.
     */
    private val binding: FragmentRoutesListBinding get() = _binding!!
    private lateinit var routesAdapter: RoutesAdapter
    private lateinit var deviceAdapter: DeviceListAdapter
    /**
     * Scoped to the hosting activity, so other fragments of that activity share the same instance
     * and its state.
     */
    internal val viewModel: MapViewModel by activityViewModels()
    var curDevice: DeviceInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRoutesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because the observers write into the lateinit adapters it
        // creates.
        initViews()
        initObserve()
    }
    private fun initViews() {
        deviceAdapter = DeviceListAdapter(requireContext(),android.R.layout.simple_list_item_1)
        binding.spCars.adapter = deviceAdapter
        binding.spCars.onItemSelectedListener = this

        routesAdapter = RoutesAdapter()
        routesAdapter.setOnItemClickListener(this)
        binding.rvRoutes.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = routesAdapter
        }

        binding.fabFilter.setOnClickListener {
            RouteFilterDialog(object : RouteFilterCallback {
                override fun onSubmit(startDate: String, endDate: String) {
                    // Nothing is requested until the currentDevice observer has set curDevice.
                    curDevice?.let { viewModel.onRouteFilterState(it.imei, startDate, endDate,requireContext()) }
                }
            }).show(childFragmentManager, "Filter")
        }

        binding.swipeRefresh.setOnRefreshListener {
            getRoutes()
        }
    }

    private fun initObserve() {
        viewModel.currentDevice.observe(viewLifecycleOwner) { device ->
            curDevice = device
            getRoutes()
        }

        viewModel.devices.observe(viewLifecycleOwner) { items ->
            if(items.count() > 1){
                binding.cvSpCar.visibility = View.VISIBLE
                deviceAdapter.setItems(items)
                // If no device has isDefault == 1, find returns null and the index passed is -1.
                // Setting the selection can also trigger onItemSelected, which sends that device
                // back to setDefaultDevice.
                binding.spCars.setSelection(items.indexOf(items.find { it.isDefault == 1 }))
            }else {
                binding.cvSpCar.visibility = View.GONE
            }
        }

        viewModel.routes.observe(viewLifecycleOwner) { items ->
            finishLoading()
            routesAdapter.setItems(items)
        }

        // Errors show the message supplied by the view model, while exceptions below show one
        // fixed network message instead.
        viewModel.errorState.observe(viewLifecycleOwner) {
            finishLoading()
            Toast.makeText(requireContext(),it, Toast.LENGTH_SHORT).show()
        }
        viewModel.exceptionState.observe(viewLifecycleOwner) {
            finishLoading()
            Toast.makeText(requireContext(),getString(R.string.problem_connecting_to_the_network), Toast.LENGTH_SHORT).show()
        }
    }

    private fun getRoutes(){
        // Does nothing without a current device, and stops a pull-to-refresh spinner.
        curDevice?.let {
            loading()
            viewModel.getRoutes(it.imei)
        } ?: finishLoading()
    }

    private fun loading() {
        binding.swipeRefresh.isRefreshing = true
    }
    private fun finishLoading(){
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold on to the destroyed view hierarchy; observers tied
        // to viewLifecycleOwner stop at the same point.
        _binding = null
    }

    override fun onItemClick(position: Int, item: Route) {
        viewModel.onRouteClick(position, item)
    }

    /**
     * Each selection, whether by the user or by setSelection above, makes that device the default
     * in the view model.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = deviceAdapter.getItem(position)
        viewModel.setDefaultDevice(item)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
