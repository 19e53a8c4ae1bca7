/*
 * Shows the user's devices in a RecyclerView and receives each row's actions (delete, set default,
 * admins, map, config) through DeviceCallback, with the fragment registered on the adapter.
 * Requests go to DevicesListViewModel, and the fragment reacts to its LiveData. The device list
 * updates the adapter and the action buttons, the state observers hide the loading indicator and
 * show toasts, and a successful delete triggers a new fetch. The loading indicator is shown before
 * a request and hidden by whichever observer fires next. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.draretor.remote.ui.home.settings.devices

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.draretor.remote.BuildConfig
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.databinding.FragmentDevicesListBinding
import com.draretor.remote.ui.custom.dialogs.MessageDialog
import com.draretor.remote.ui.custom.dialogs.device.AddDeviceDialog
import com.draretor.remote.util.AddDeviceCallback
import com.draretor.remote.util.Constants
import com.draretor.remote.util.ContextUtils.haveInternet
import com.draretor.remote.util.DeviceCallback
import com.draretor.remote.util.MessageCallback

class DevicesListFragment : BaseFragment(), DeviceCallback {

    private var _binding: FragmentDevicesListBinding? = null
    /**
     * Throws if used outside the view lifecycle, because onDestroyView clears _binding.
     */
    private val binding get() = _binding!!
    private val viewModel: DevicesListViewModel by viewModels()
    private lateinit var deviceAdapter: DevicesAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDevicesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserve()
    }

    private fun initViews() {
        deviceAdapter = DevicesAdapter()
        // Row actions from the adapter are dispatched to this fragment's DeviceCallback overrides
        // below.
        deviceAdapter.setOnItemClickListener(this)
        binding.rvDevices.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDevices.adapter = deviceAdapter

        binding.btnAddDevice.setOnClickListener {
            // Guests only get a toast. Otherwise the add dialog opens, and on success the list is
            // fetched again so the new device appears.
            if (viewModel.isGuest()) Toast.makeText(
                requireContext(), R.string.this_action_not_available_in_guest, Toast.LENGTH_SHORT
            ).show() else AddDeviceDialog(object : AddDeviceCallback {
                override fun onSuccess() {
                    showLoading()
                    getDeviceListFromApi()
                }

                override fun onError(error: String) {
                    Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                }
            }).show(childFragmentManager, "AddDevice")
        }
        // Position 0 is what the show-all button passes to the map page; showOnMap shifts row
        // positions to line up with this.
        binding.btnShowAllDevices.setOnClickListener { openMapPage(0) }
    }

    private fun initObserve() {
        // An empty list is ignored, so the adapter and buttons keep their previous state.
        viewModel.devices.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                // The limit is read from the first item. With 2 devices and a validDeviceCount of
                // 3, add stays visible; with 3 it is hidden. Show-all appears only when there are
                // at least 2 devices.
                showActionButtons(list.size < list[0].validDeviceCount, list.size > 1)
                deviceAdapter.setItems(list)
            }
        }
        viewModel.getDevicesState.observe(viewLifecycleOwner) { _ ->
            hideLoading()
        }
        viewModel.deleteDevicesState.observe(viewLifecycleOwner) { _ ->
            Toast.makeText(
                requireContext(), getString(R.string.delete_device_success), Toast.LENGTH_SHORT
            ).show()
            // Loading stays visible here until getDevicesState or an error observer fires for this
            // refetch.
            getDeviceListFromApi()
        }
        viewModel.defaultDevicesState.observe(viewLifecycleOwner) { _ ->
            hideLoading()
            Toast.makeText(
                requireContext(), getString(R.string.change_default_device_success), Toast.LENGTH_SHORT
            ).show()
        }
        viewModel.errorState.observe(viewLifecycleOwner) {
            hideLoading()
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.exceptionState.observe(viewLifecycleOwner) {
            hideLoading()
            // Any exception shows the same network message; its content is not displayed.
            Toast.makeText(
                requireContext(), getString(R.string.problem_connecting_to_the_network), Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showActionButtons(addDevice: Boolean, showAll: Boolean) {
        val addDeviceVisibility = if (addDevice) View.VISIBLE else View.GONE
        val showAllVisibility = if (showAll) View.VISIBLE else View.GONE
        binding.btnAddDevice.visibility = addDeviceVisibility
        binding.btnShowAllDevices.visibility = showAllVisibility
    }

    fun getDeviceListFromApi() {
        // The model is followed by the product name in parentheses, and it is sent with the app
        // version code and ANDROID_ID to identify this phone in the request.
        val deviceName = "${Build.MODEL} (${Build.PRODUCT})"
        val androidId = Settings.Secure.getString(
            requireContext().contentResolver, Settings.Secure.ANDROID_ID
        )
        viewModel.getDevicesList(deviceName, BuildConfig.VERSION_CODE.toString(), androidId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The toolbar and bottom navigation are toggled on attach and detach, so the bottom bar
        // stays hidden the whole time this fragment is attached.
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

    override fun onDelete(device: DeviceInfo) {
        if (viewModel.isGuest()) {
            Toast.makeText(
                requireContext(), R.string.this_action_not_available_in_guest, Toast.LENGTH_SHORT
            ).show(); return
        } else if (deviceAdapter.itemCount < 2) {
            Toast.makeText(
                requireContext(), R.string.device_count_is_limit, Toast.LENGTH_SHORT
            ).show(); return
        }

        // Deletion runs only after the user confirms; dismissing the dialog does nothing.
        MessageDialog(requireContext(),
            getString(R.string.delete_device_message),
            getString(R.string.warning),
            getString(R.string.yes),
            getString(R.string.no),
            false,
            object : MessageCallback {
                override fun onSubmit() {
                    showLoading()
                    viewModel.deleteDevice(device)
                }

                override fun onDismiss() {}
            }).show()
    }

    override fun setDefault(device: DeviceInfo, position: Int) {
        showLoading()
        viewModel.changeDefaultDevice(device, position)
    }

    override fun setAdmin(device: DeviceInfo) {
        // The device travels as a bundle value, so DeviceInfo must be a type bundleOf accepts, or
        // the call throws.
        val bundle = bundleOf(Constants.DEVICE_INFO to device)
        findNavController().navigate(R.id.action_devices_list_to_admins, bundle)
    }

    override fun showOnMap(device: DeviceInfo, position: Int) {
        if (requireContext().haveInternet()) {
            // With more than one device, row positions are shifted by one past index 0, which the
            // show-all button uses; for example, row 2 opens map position 3. With a single device,
            // the position is passed unchanged.
            openMapPage(if (deviceAdapter.itemCount > 1) position + 1 else position)
        } else Toast.makeText(context, R.string.noInternet, Toast.LENGTH_SHORT).show()
    }

    override fun config(device: DeviceInfo) {
        // The add dialog is reused for configuration, prefilled with the device's phone and name.
        // When gpsType is null, the literal "602" is passed instead.
        AddDeviceDialog(object : AddDeviceCallback {
            override fun onSuccess() {
                showLoading()
                getDeviceListFromApi()
                Toast.makeText(requireContext(), getString(R.string.device_config_successfully), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onError(error: String) {
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            }
        }, device.phone, device.deviceName, true, false, device.gpsType ?: "602").show(
            childFragmentManager, "ConfigDevice"
        )
    }

    private fun openMapPage(position: Int) {
        // The literal key must match the one the map destination reads from its arguments.
        val bundle = bundleOf("ITEM_POSITION" to position)
        findNavController().navigate(R.id.action_devices_list_to_map, bundle)
    }
}
