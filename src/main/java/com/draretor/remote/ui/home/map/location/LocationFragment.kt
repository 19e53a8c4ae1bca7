/*
 * Displays device positions on a Google map, together with a device spinner, a speed gauge and
 * rectangular geofences. Data flows from LocationViewModel LiveData: devices fills the spinner,
 * curDevice sets the device whose location refresh() asks for, and curLocation or curAllLocation
 * redraw the markers. MapViewModel carries only a one-shot device position from the devices list.
 * Each redraw clears the map and repaints the geofences first, and the camera moves only while
 * moveCamera is set. The GoogleMap arrives later through onMapReady, so any location result that
 * comes before it is dropped until the next poll.
 */
package com.draretor.remote.ui.home.map.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.databinding.FragmentLocationBinding
import com.draretor.remote.ui.custom.AppWindowsInfoAdapter
import com.draretor.remote.ui.home.map.MapViewModel
import com.draretor.remote.ui.home.settings.links.create.DeviceListAdapter
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.DateUtils
import com.draretor.remote.util.LocationUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Request code for the fine-location permission, matched in onRequestPermissionsResult.
 */
const val PERMISSION_ID = 120

/**
 * The map tab's first page: the current device's last position (or every device's, with show all),
 * asked again every REFRESH_LAST_LOCATION_DURATION while the page is resumed.
 */
class LocationFragment : BaseFragment(), OnMapReadyCallback, AdapterView.OnItemSelectedListener {

    private var _binding: FragmentLocationBinding? = null
    private val binding get() = _binding!!
    private val viewModel: LocationViewModel by viewModels()
    private val mapViewModel: MapViewModel by activityViewModels()
    private lateinit var deviceAdapter: DeviceListAdapter
    /**
     * Null until onMapReady; each use goes through a safe call or an early return.
     */
    private var mMap: GoogleMap? = null
    private var curDevice: DeviceInfo? = null
    /**
     * Kept so that every clearMap can repaint the last geofence list without asking again.
     */
    private var geofences: List<GeofenceEntity> = emptyList()
    private var loopJob: Job? = null
    /**
     * Shared by the zoom buttons and every camera move, so a refresh keeps the user's zoom; one
     * zoom-in press from 16 gives 17.
     */
    private var zoomLevel = 16f
    /**
     * GoogleMap map type constants: 1 is MAP_TYPE_NORMAL and 4 is MAP_TYPE_HYBRID.
     */
    private var mapType = 1
    private var showAll = false
    /**
     * The camera follows a result only after the device or the show-all mode changed, so a refresh
     * does not undo the user's panning.
     */
    private var moveCamera = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserve()
        // Geofences are requested once per view; the polling loop does not ask for them again.
        viewModel.getVisibleGeofence()
    }

    private fun initViews() {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        deviceAdapter = DeviceListAdapter(requireContext(), android.R.layout.simple_list_item_1)
        binding.spCar.adapter = deviceAdapter
        binding.spCar.onItemSelectedListener = this

        binding.btnHideAll.setOnClickListener { setShowAll(!showAll) }
        binding.btnMapType.setOnClickListener {
            // Toggles between normal and hybrid; the value is also applied in onMapReady if the
            // map is not ready yet.
            mapType = if (mapType == 1) 4 else 1
            mMap?.mapType = mapType
        }
        binding.btnZoomIn.setOnClickListener {
            // The stored level changes even while the map is null, so the next camera move uses
            // it.
            zoomLevel++
            mMap?.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))
        }
        binding.btnZoomOut.setOnClickListener {
            zoomLevel--
            mMap?.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))
        }
        binding.btnMyLocation.setOnClickListener {
            // If permission is missing, the request result comes back through
            // onRequestPermissionsResult, which then shows the location.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                showMyLocation()
            } else {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_ID)
            }
        }
    }

    private fun initObserve() {
        viewModel.devices.observe(viewLifecycleOwner) { items ->
            val many = items.size > 1
            binding.cvSpCar.visibility = if (many) View.VISIBLE else View.GONE
            binding.btnHideAll.visibility = if (many) View.VISIBLE else View.GONE
            if (!many) {
                if (showAll) setShowAll(false)
                return@observe
            }
            deviceAdapter.setItems(items)
            // ITEM_POSITION from the devices list: 0 is all devices, n is the n-th device.
            val position = mapViewModel.itemPosition
            mapViewModel.itemPosition = -1
            if (position == 0) setShowAll(true)
            // For example, position 3 selects spinner index 2. Position 0 or -1 selects the first
            // device with isDefault 1. The selection reaches onItemSelected, which passes that
            // device to setDefaultDevice.
            binding.spCar.setSelection(if (position > 0) position - 1 else items.indexOfFirst { it.isDefault == 1 })
        }

        viewModel.curDevice.observe(viewLifecycleOwner) {
            curDevice = it?.device
            // A device change lets the next result recentre the camera on it.
            moveCamera = true
            // With no device no request is made, so the loading overlay would never be hidden
            // otherwise.
            if (curDevice == null) binding.flLoading.visibility = View.GONE
            // In show-all mode the current device does not change what is fetched.
            if (!showAll) refresh()
        }

        viewModel.curLocation.observe(viewLifecycleOwner) { location ->
            binding.flLoading.visibility = View.GONE
            val map = mMap ?: return@observe
            clearMap(map)
            // Returns null when the device has no numeric position; the warning then shows instead
            // of a marker.
            val marker = addDeviceMarker(map, location.name, location.lastLatitude, location.lastLongitude, location.lastSpeed, location.lastZaman)
            binding.tvWarning.visibility = if (marker == null) View.VISIBLE else View.GONE
            binding.speedView.speedTo(speedInKm(location.lastSpeed).toFloat())
            marker?.showInfoWindow()
            // Only the first result after a change moves the camera; later polls keep the user's
            // panning.
            if (marker != null && moveCamera) {
                moveCamera = false
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, zoomLevel))
            }
        }

        viewModel.curAllLocation.observe(viewLifecycleOwner) { devices ->
            binding.flLoading.visibility = View.GONE
            val map = mMap ?: return@observe
            clearMap(map)
            val bounds = LatLngBounds.Builder()
            // Devices without a numeric position are skipped, and the bounds include only the
            // markers actually added.
            val markers = devices.mapNotNull {
                addDeviceMarker(map, it.deviceName, it.lastLatitude, it.lastLongitude, it.lastSpeed, it.lastZaman)
            }
            markers.forEach { bounds.include(it.position) }
            binding.tvWarning.visibility = if (markers.isEmpty()) View.VISIBLE else View.GONE
            // LatLngBounds.Builder.build throws when no point was included, so the empty case must
            // not reach it; 200 is the padding in pixels around the bounds.
            if (markers.isNotEmpty() && moveCamera) {
                moveCamera = false
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 200))
            }
        }

        viewModel.geofenceList.observe(viewLifecycleOwner) { list ->
            geofences = list
            // If the map is not ready, onMapReady draws the stored list instead.
            mMap?.let { drawGeofences(it) }
        }

        viewModel.errorState.observe(viewLifecycleOwner) {
            binding.flLoading.visibility = View.GONE
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.exceptionState.observe(viewLifecycleOwner) {
            binding.flLoading.visibility = View.GONE
            Toast.makeText(requireContext(), getString(R.string.problem_connecting_to_the_network), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
        moveCamera = true
        // The label names what the next press will do.
        binding.btnHideAll.text = getString(if (showAll) R.string.hide_all else R.string.show_all)
        // The gauge shows one device's speed, so it is hidden while all devices are shown.
        binding.speedView.visibility = if (showAll) View.GONE else View.VISIBLE
        refresh()
    }

    private fun refresh() {
        // Called by the polling loop, setShowAll and the curDevice observer; with show-all off and
        // no device, nothing is requested.
        if (showAll) {
            viewModel.getAllLastLocation()
        } else {
            curDevice?.let { viewModel.getLastLocation(it.imei) }
        }
    }

    /**
     * Speed arrives in knots; the gauge and the info window show km/h.
     */
    private fun speedInKm(speed: String?): Int =
        if (DataUtils.isNumber(speed)) (speed!!.toDouble() * 1.852).toInt() else 0

    /**
     * Returns null, adding nothing, when the device has no position yet.
     */
    private fun addDeviceMarker(map: GoogleMap, name: String?, latitude: String?, longitude: String?, speed: String?, zaman: String?): Marker? {
        // Both coordinates must pass DataUtils.isNumber before the non-null assertions below are
        // reached.
        if (!DataUtils.isNumber(latitude) || !DataUtils.isNumber(longitude)) return null
        // Speed is converted by speedInKm and truncated: a speed of 10 knots gives 18.52, shown as
        // "18 km/h".
        val snippet = String.format(
            "%s: %s\n%s: %s km/h",
            getString(R.string.time), DateUtils.strDateToDateTime(zaman ?: ""),
            getString(R.string.speed), speedInKm(speed).toString()
        )
        // The title and snippet are shown through the AppWindowsInfoAdapter set in onMapReady.
        return map.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.car))
                .position(LatLng(LocationUtils.convertLatLong(latitude!!), LocationUtils.convertLatLong(longitude!!)))
                .title(name)
                .snippet(snippet)
        )
    }

    /**
     * Clearing also removes the geofences, so they are drawn again at once.
     */
    private fun clearMap(map: GoogleMap) {
        map.clear()
        drawGeofences(map)
    }

    private fun drawGeofences(map: GoogleMap) {
        geofences.forEach { geofence ->
            val point0 = LatLng(geofence.points[0].latitude, geofence.points[0].longitude)
            val point1 = LatLng(geofence.points[1].latitude, geofence.points[1].longitude)
            map.addPolygon(
                PolygonOptions()
                    .add(point0, LatLng(point0.latitude, point1.longitude), point1, LatLng(point1.latitude, point0.longitude))
                    .strokeColor(ContextCompat.getColor(requireContext(), android.R.color.holo_blue_dark))
                    .fillColor(ContextCompat.getColor(requireContext(), R.color.polygon_fill_Color))
                    .strokeWidth(resources.getDimensionPixelSize(R.dimen.polygon_stroke_width).toFloat())
            )
        }
    }

    /**
     * Both callers reach this only after the permission is granted: the button checks it first and
     * the result handler checks the grant.
     */
    @SuppressLint("MissingPermission")
    private fun showMyLocation() {
        val map = mMap ?: return
        // Enables the blue my-location layer on the map.
        map.isMyLocationEnabled = true
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Takes the newest last known fix among the enabled providers; with none, the layer stays
        // on but the camera does not move.
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time } ?: return
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoomLevel))
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request gives an empty grantResults, so firstOrNull is null and nothing
        // happens.
        if (requestCode == PERMISSION_ID && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) showMyLocation()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap.setInfoWindowAdapter(AppWindowsInfoAdapter(requireContext()))
        googleMap.mapType = mapType
        // Draws any geofences that loaded before the map was ready.
        drawGeofences(googleMap)
    }

    override fun onResume() {
        super.onResume()
        // Polls only while this page is the one shown; the pager pauses the other pages.
        loopJob = viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                refresh()
                delay(AppConfig.REFRESH_LAST_LOCATION_DURATION)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        loopJob?.cancel()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The spinner position maps directly to the adapter item that is passed on as the chosen
        // device.
        viewModel.setDefaultDevice(deviceAdapter.getItem(position))
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding; the map fragment and the listeners go with the view.
        _binding = null
    }
}
