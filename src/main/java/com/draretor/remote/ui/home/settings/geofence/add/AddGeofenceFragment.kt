/*
 * Drives a Google map screen for adding or viewing a rectangular geofence. onViewCreated reads the
 * arguments and asks the view model for either the stored geofence or the device's ability
 * commands. The map arrives separately through getMapAsync, so a stored geofence is drawn by
 * whichever of onMapReady and the geofence observer runs last. Adding goes from two corner taps to
 * onSubmit, which registers on EventBus and sends the SMS; onMessageEvent checks the reply and
 * passes the name, corners and IMEI to addGeofenceList. The success observer for that call closes
 * the screen.
 */
package com.draretor.remote.ui.home.settings.geofence.add

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.data.local.models.AddGeofenceEvent
import com.draretor.remote.databinding.FragmentAddGeofenceBinding
import com.draretor.remote.ui.home.settings.geofence.GeofenceFragment
import com.draretor.remote.util.ContextUtils.sendMessage
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Request code for the location permission; onRequestPermissionsResult acts only on results that
 * carry it.
 */
const val PERMISSION_ID = 120

/**
 * With a "geofenceId" argument, shows that stored geofence. Without it, the user taps two opposite
 * corners of a rectangle and names it; submit sends the device's add SMS template, and on the
 * tracker's exact reply the add API named by the device's command stores it. The other arguments
 * are GeofenceFragment's.
 */
class AddGeofenceFragment : BaseFragment(), OnMapReadyCallback {

    private var _binding: FragmentAddGeofenceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: AddGeofenceViewModel by viewModels()

    /**
     * Null until onMapReady, so map buttons pressed before then do nothing.
     */
    private var mMap: GoogleMap? = null
    /**
     * The zoom buttons step from this value, not from the camera's current zoom: starting at 16,
     * one zoom-in animates to 17 and a zoom-out then returns to 16.
     */
    private var zoomLevel = 16f
    /**
     * These are Google Maps type constants: 1 is normal and 4 is hybrid, and the toggle switches
     * between only these two.
     */
    private var mapType = 1
    /**
     * Holds at most two tapped points in tap order; the first and second are treated as opposite
     * corners.
     */
    private val corners = mutableListOf<LatLng>()
    private var geofence: GeofenceEntity? = null
    /**
     * Stays null in view mode and until the view model's callback delivers the list; while it is
     * null, onSubmit reports the command as not found.
     */
    private var commands: List<AbilityCommand>? = null
    private lateinit var phoneNo: String

    /**
     * Null when the key is absent, so a caller that stores any value, even 0, opens view mode. The
     * getter re-reads the arguments on each use.
     */
    private val geofenceId: Long? get() = arguments?.takeIf { it.containsKey(GEOFENCE_ID_KEY) }?.getLong(GEOFENCE_ID_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddGeofenceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The phone number is a required argument; the !! throws if it is missing.
        phoneNo = args.getString(GeofenceFragment.DEVICE_PHONE_KEY)!!
        initViews()
        initObserve()
        val id = geofenceId
        if (id != null) {
            viewModel.getGeofence(id)
        } else {
            // Commands are loaded only when adding, the only mode that sends an SMS.
            viewModel.getAbilityCommands(
                args.getInt(GeofenceFragment.ABILITY_ID_KEY),
                args.getString(GeofenceFragment.DEVICE_MODEL_KEY)!!
            ) { commands = it }
        }
    }

    private fun initViews() {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // Showing a stored geofence: only its name, no marking or submitting.
        if (geofenceId != null) {
            binding.edtName.isEnabled = false
            binding.btnSubmit.visibility = View.GONE
            binding.btnClear.visibility = View.GONE
        }
        binding.btnClear.setOnClickListener {
            // Clearing both the points and every map overlay lets the next two taps start a new
            // rectangle.
            corners.clear()
            mMap?.clear()
        }
        binding.btnSubmit.setOnClickListener { onSubmit() }
        binding.btnMapType.setOnClickListener {
            mapType = if (mapType == 1) 4 else 1
            mMap?.mapType = mapType
        }
        binding.btnZoomIn.setOnClickListener {
            zoomLevel++
            mMap?.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))
        }
        binding.btnZoomOut.setOnClickListener {
            zoomLevel--
            mMap?.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))
        }
        binding.btnMyLocation.setOnClickListener {
            // Without the permission it is requested, and a grant comes back here through
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                showMyLocation()
            } else {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_ID)
            }
        }
    }

    private fun initObserve() {
        // If the map is already ready, the geofence is drawn here; otherwise onMapReady draws it
        // once the map arrives.
        viewModel.geofence.observe(viewLifecycleOwner) {
            geofence = it
            binding.edtName.setText(it?.name)
            mMap?.let { map -> showGeofence(map) }
        }
        // Posted only after a successful add, so any value means success and leaves the screen.
        viewModel.apiState.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), getString(R.string.geofence_added_successfully), Toast.LENGTH_SHORT).show()
            findNavController().popBackStack()
        }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.flLoading.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.errorState.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.exceptionState.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), getString(R.string.problem_connecting_to_the_network), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap.mapType = mapType
        if (geofenceId != null) {
            showGeofence(googleMap)
            return
        }
        // The first two taps are the corners; later taps are ignored until the corners are cleared.
        googleMap.setOnMapClickListener { point ->
            if (corners.size < 2) {
                corners.add(point)
                googleMap.addMarker(MarkerOptions().position(point))
                // Drawn only when the second corner is placed, so each rectangle is drawn once.
                if (corners.size == 2) drawRectangle(googleMap, corners[0], corners[1])
            }
        }
    }

    private fun showGeofence(map: GoogleMap) {
        // Needs both the loaded geofence and the map. Only the first two points are used, and any
        // further points are ignored.
        val points = geofence?.points ?: return
        if (points.size < 2) return
        val first = LatLng(points[0].latitude, points[0].longitude)
        val second = LatLng(points[1].latitude, points[1].longitude)
        drawRectangle(map, first, second)
        // The camera fits both corners with 100 pixels of padding.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.Builder().include(first).include(second).build(), 100))
    }

    /**
     * Builds an axis-aligned rectangle from two opposite corners by going around its four
     * vertices: corners (10, 20) and (11, 22) give (10, 20), (10, 22), (11, 22), (11, 20).
     */
    private fun drawRectangle(map: GoogleMap, first: LatLng, second: LatLng) {
        map.addPolygon(
            PolygonOptions()
                .add(first, LatLng(first.latitude, second.longitude), second, LatLng(second.latitude, first.longitude))
                .strokeColor(ContextCompat.getColor(requireContext(), android.R.color.holo_blue_dark))
                .fillColor(ContextCompat.getColor(requireContext(), R.color.polygon_fill_Color))
                .strokeWidth(resources.getDimensionPixelSize(R.dimen.polygon_stroke_width).toFloat())
        )
    }

    /**
     * Checks run in the order name, corners, then send template. The first failure shows its toast
     * and stops before anything is sent.
     */
    private fun onSubmit() {
        if (binding.edtName.text.isNullOrBlank()) {
            Toast.makeText(requireContext(), getString(R.string.please_enter_geofence_name), Toast.LENGTH_SHORT).show()
            return
        }
        if (corners.size < 2) {
            Toast.makeText(requireContext(), getString(R.string.geofence_mark_corners), Toast.LENGTH_SHORT).show()
            return
        }
        val command = commands?.find { it.commandType == "add_messagesend" }?.commandBody
        if (command == null) {
            Toast.makeText(requireContext(), getString(R.string.sending_command_not_found), Toast.LENGTH_LONG).show()
            return
        }
        // The template's placeholders, as in the delete SMS, plus the two corners.
        val message = command.replace("space", " ").replace("+", "")
            .replace("pass", requireArguments().getString(GeofenceFragment.DEVICE_PASS_KEY)!!)
            .replace("lat1", coordinate(corners[0].latitude)).replace("lon1", coordinate(corners[0].longitude))
            .replace("lat2", coordinate(corners[1].latitude)).replace("lon2", coordinate(corners[1].longitude))
        // Subscribed only while waiting for the tracker's reply.
        EventBus.getDefault().register(this)
        // The callback reports whether the send succeeded. On success the loading overlay stays up
        // until the reply arrives; on failure the subscription is dropped so no later SMS is taken
        // as the reply.
        requireContext().sendMessage(phoneNo, message) {
            if (it) {
                binding.flLoading.visibility = View.VISIBLE
                Toast.makeText(requireContext(), getString(R.string.wai_message_reply), Toast.LENGTH_LONG).show()
            } else {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    /**
     * Uses six decimals and an English locale, so the separator is always a dot: 51.5 becomes
     * 51.500000 and -0.1278 becomes -0.127800.
     */
    private fun coordinate(value: Double) = String.format(Locale.ENGLISH, "%.6f", value)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AddGeofenceEvent) {
        // Replies from other numbers are ignored and keep the subscription. The first reply from
        // this device ends the wait, whatever it says.
        if (event.phoneNo != phoneNo) return
        EventBus.getDefault().unregister(this)
        // Exact match with the device's reply template.
        if (event.message != commands?.find { it.commandType == "add_messagerecieve" }?.commandBody) {
            binding.flLoading.visibility = View.GONE
            Toast.makeText(requireContext(), getString(R.string.error_adding_geofence), Toast.LENGTH_LONG).show()
            return
        }
        val api = commands?.find { it.commandType == "add_apisend" }?.commandBody
        if (api == null) {
            binding.flLoading.visibility = View.GONE
            Toast.makeText(requireContext(), getString(R.string.api_command_not_found), Toast.LENGTH_LONG).show()
            return
        }
        Toast.makeText(requireContext(), getString(R.string.message_received), Toast.LENGTH_SHORT).show()
        // toList passes a snapshot, so clearing the corners afterwards does not change what is
        // sent.
        viewModel.addGeofenceList(
            api,
            binding.edtName.text.toString(),
            corners.toList(),
            requireArguments().getString(GeofenceFragment.IMEI_KEY)!!
        )
    }

    /**
     * Enables the my-location layer, then centers on the newest last-known fix among the enabled
     * providers. With no fix, the camera stays where it is.
     */
    @SuppressLint("MissingPermission")
    private fun showMyLocation() {
        val map = mMap ?: return
        map.isMyLocationEnabled = true
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time } ?: return
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoomLevel))
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull makes an empty result, as when the request is cancelled, count as not
        // granted.
        if (requestCode == PERMISSION_ID && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) showMyLocation()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets the toolbar and bottom navigation on attach, before any view exists.
        showToolbar()
        hideBottomNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view be collected while the fragment lives on.
        _binding = null
    }

    /**
     * Also unsubscribes when the screen goes while still waiting for a reply.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * The geofenceId getter reads this key, and its presence alone switches the screen to view
         * mode.
         */
        const val GEOFENCE_ID_KEY = "geofenceId"
    }
}
