/*
 * Draws a device's recorded trips on a Google map and plays back a single trip with a moving
 * marker. The map arrives asynchronously, so mMap stays null until onMapReady. Route drawings that
 * come in before then are dropped, while geofences are held and drawn once the map exists.
 * MapViewModel LiveData drives everything. routeDetails draws one trip through drawTrip and starts
 * the marker animation; routesDetailsFilter draws a filtered route with stop markers through
 * drawRoutes; routeState switches which control group is visible. The animation, the restart
 * button and drawTrip share polylineList and routePoints, whose indices must stay aligned.
 */
package com.draretor.remote.ui.home.map.route

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.data.local.models.RouteLocModel
import com.draretor.remote.data.local.models.RouteModel
import com.draretor.remote.data.remote.response.RoutePoint
import com.draretor.remote.databinding.FragmentShowRouteBinding
import com.draretor.remote.ui.custom.AppWindowsInfoAdapter
import com.draretor.remote.ui.custom.dialogs.RouteFilterDialog
import com.draretor.remote.ui.home.map.MapViewModel
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.DateUtils
import com.draretor.remote.util.DateUtils.durationStrBetweenTwoStrDate
import com.draretor.remote.util.DateUtils.getDurationToNow
import com.draretor.remote.util.LocationUtils
import com.draretor.remote.util.RouteFilterCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * Fragment that owns the route map, its controls and the playback animator for the currently shown
 * trip.
 */
class RouteFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * Set in onCreateView and nulled in onDestroyView; binding throws a NullPointerException if
     * read outside that window.
     */
    private var _binding: FragmentShowRouteBinding? = null
    private val binding get() = _binding!!
    /**
     * Null until onMapReady; every drawing method checks it first or returns early.
     */
    private var mMap: GoogleMap? = null
    /**
     * Marker created by setAnimation; the restart button reuses it instead of creating a new one.
     */
    private var routeMarker: Marker? = null
    /**
     * The running playback animator. It is cancelled on restart, when requestRouteState emits
     * true, and in onDestroyView.
     */
    private var routeAnim: ValueAnimator? = null
    /**
     * Updated by the currentDevice observer; the filter dialog reads its imei when the user
     * submits.
     */
    var curDevice: DeviceInfo? = null
    /**
     * One segment per trip point, in the same order as routePoints, so the animation can recolour
     * segment i-1 when the marker reaches point i.
     */
    private val polylineList: MutableList<Polyline> = mutableListOf()
    private val viewModel: MapViewModel by activityViewModels()

    /**
     * Replaced on each drawTrip call; speeds are stored in km/h after conversion.
     */
    private var routePoints: MutableList<RouteLocModel> = mutableListOf()
    /**
     * zoomTo is absolute, so each button press sets the zoom to this counter, not to the zoom left
     * by fitting route bounds.
     */
    private var zoomLevel = 16f
    /**
     * Toggles between GoogleMap.MAP_TYPE_NORMAL (1) and MAP_TYPE_HYBRID (4).
     */
    private var mapType = 1
    /**
     * Gate shared by the animation update listener and speedShowDelay; false means the shown speed
     * is frozen until the delay reopens it.
     */
    private var showNewSpeed = true

    /** Geofences that arrived before the map was ready; onMapReady draws them. */
    private var geofencesBeforeMap: List<GeofenceEntity>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShowRouteBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initViews requests the map and wires the buttons before the observers start. Any LiveData
     * value that the observers deliver at once therefore meets a null map, and only geofences are
     * held until onMapReady.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserve()
        setupGeofence()
    }

    private fun initViews() {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        // The map is cleared before asking for the neighbouring route, so the old trip does not
        // stay under the new one.
        binding.btnNext.setOnClickListener {
            if (viewModel.curRoutePosition < viewModel.routesList.size - 1) {
                clearMap()
                viewModel.onRouteClick(viewModel.curRoutePosition + 1, viewModel.routesList[viewModel.curRoutePosition + 1])
            } else {
                Toast.makeText(requireContext(), getString(R.string.end_of_routes), Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnPrevious.setOnClickListener {
            if (viewModel.curRoutePosition > 0) {
                clearMap()
                viewModel.onRouteClick(viewModel.curRoutePosition - 1, viewModel.routesList[viewModel.curRoutePosition - 1])
            } else {
                Toast.makeText(requireContext(), getString(R.string.start_of_routes), Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnMapType.setOnClickListener {
            mapType = if (mapType == 1) 4 else 1
            // mMap is null until onMapReady, which applies the chosen type then.
            mMap?.mapType = mapType
        }

        // Resets every segment to the base colour and replays over the current routePoints.
        // Cancelling also fires onAnimationEnd, which hides the marker and moves it back to the
        // start before the new run shows it again.
        binding.btnRestartAnimation.setOnClickListener {
            routeAnim?.cancel()
            polylineList.forEach { it.color = Color.parseColor("#27C0DA") }
            routeMarker?.let { routeAnimation(it, routePoints) }
        }

        binding.btnZoomIn.setOnClickListener {
            // The counter is not bounded here; the map applies its own zoom limits to the value
            // passed to zoomTo.
            zoomLevel++
            updateMapZoom()
        }

        binding.btnZoomOut.setOnClickListener {
            zoomLevel--
            updateMapZoom()
        }

        // The dialog reports start and end dates as strings, and they are passed unchanged to the
        // view model with the selected device's imei.
        binding.cvNewRoute.setOnClickListener {
            val newRoute = RouteFilterDialog(object : RouteFilterCallback {
                override fun onSubmit(startDate: String, endDate: String) {
                    // Nothing is requested until the currentDevice observer has set curDevice.
                    curDevice?.let { viewModel.onRouteFilterState(it.imei, startDate, endDate, requireContext()) }
                }
            })
            newRoute.show(childFragmentManager, "Filter")
        }
    }

    private fun initObserve() {
        // The device name is shown only when more than one device exists, because with a single
        // device there is nothing to tell apart.
        viewModel.devices.observe(viewLifecycleOwner) { devices ->
            binding.tvDeviceName.visibility = if (devices.size > 1) View.VISIBLE else View.GONE
        }

        viewModel.currentDevice.observe(viewLifecycleOwner) { selectedDevice ->
            curDevice = selectedDevice
            selectedDevice?.let { binding.tvDeviceName.text = selectedDevice.deviceName }
        }

        viewModel.routeDetails.observe(viewLifecycleOwner) { points ->
            drawTrip(points)
        }

        viewModel.routesDetailsFilter.observe(viewLifecycleOwner) { points ->
            drawRoutes(points)
        }

        // Every change clears the map, including geofence polygons and the animated marker. true
        // shows the single-trip controls (groupRoute), false shows the multi-route controls
        // (groupRoutes).
        viewModel.routeState.observe(viewLifecycleOwner) { enabled ->
            clearMap()
            if (enabled) {
                binding.groupRoutes.visibility = View.GONE
                binding.groupRoute.visibility = View.VISIBLE
            } else {
                binding.groupRoute.visibility = View.GONE
                binding.groupRoutes.visibility = View.VISIBLE
            }
        }

        // Cancelling also runs the end listener, so the marker is hidden and reset to the first
        // point.
        viewModel.requestRouteState.observe(viewLifecycleOwner) { state ->
            if (state) routeAnim?.cancel()
        }

        viewModel.geofenceList.observe(viewLifecycleOwner) { geofenceList ->
            drawGeofence(geofenceList)
        }
    }

    /**
     * Only asks the view model to load geofences; the result arrives through the geofenceList
     * observer.
     */
    private fun setupGeofence() {
        viewModel.getVisibleGeofence()
    }

    /**
     * Treats points[0] and points[1] as opposite corners of an axis-aligned rectangle. Corners
     * (10,20) and (12,25) give the vertices (10,20), (10,25), (12,25), (12,20). Each geofence
     * needs at least two points, or the index access throws.
     */
    private fun drawGeofence(geofenceList: List<GeofenceEntity>) {
        // Before onMapReady there is no map: the list waits for it.
        val googleMap = mMap ?: run {
            geofencesBeforeMap = geofenceList
            return
        }
        geofenceList.forEach { geofence ->
            val point0LatLng = LatLng(geofence.points[0].latitude, geofence.points[0].longitude)
            val point1LatLng = LatLng(geofence.points[1].latitude, geofence.points[1].longitude)

            val polygonOptions = PolygonOptions()
                .add(point0LatLng)
                .add(LatLng(point0LatLng.latitude, point1LatLng.longitude))
                .add(point1LatLng)
                .add(LatLng(point1LatLng.latitude, point0LatLng.longitude))
                .strokeColor(ContextCompat.getColor(requireContext(), android.R.color.holo_blue_dark))
                .fillColor(ContextCompat.getColor(requireContext(), R.color.polygon_fill_Color))
                .strokeWidth(resources.getDimensionPixelSize(R.dimen.polygon_stroke_width).toFloat())

            // Any later clear() on the map also removes these polygons, and they are not redrawn
            // until geofenceList emits again.
            googleMap.addPolygon(polygonOptions)
        }
    }

    private fun updateMapZoom() {
        mMap?.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))
    }

    /**
     * Removes polylines, markers and polygons from the map but leaves polylineList holding
     * references to removed segments until the next drawTrip empties it.
     */
    private fun clearMap() {
        mMap?.clear()
    }

    /**
     * The whole body is in a try block: an empty list makes points.first() throw after the map has
     * been cleared, and the exception is only printed.
     */
    private fun drawTrip(points: List<RoutePoint>) {
        try {
            val googleMap = mMap ?: return
            googleMap.clear()
            polylineList.clear()

            val bounds = LatLngBounds.Builder()
            var centerPoint: LatLng? = null

            routePoints = mutableListOf()

            binding.tvStartDate.text = String.format("%s %s", getString(R.string.start), requireContext().getDurationToNow(points.first().startZaman))
            binding.tvDurationDate.text = String.format("%s %s %s", getString(R.string.duration), (points.first().duration / 60).toString(), getString(R.string.minute))
            binding.tvDistance.text = if (points.first().masafat >= 1000) String.format("%s %skm", getString(R.string.distance), (points.first().masafat / 1000).toString()) else String.format("%s %s%s", getString(R.string.distance), points.first().masafat.toString(), getString(R.string.meter))

            // Segment i runs from point i to point i+1. min() clamps the last index, so the final
            // segment goes from the last point to itself. With 5 points there are 5 segments, one
            // per entry in routePoints.
            for (i in points.indices) {
                val currentLocation = LocationUtils.convertLatLong(points[i].latitude) to LocationUtils.convertLatLong(points[i].longitude)
                val nextLocation = LocationUtils.convertLatLong(points[min(i + 1, points.size - 1)].latitude) to LocationUtils.convertLatLong(points[min(i + 1, points.size - 1)].longitude)

                centerPoint = LatLng(nextLocation.first, nextLocation.second)

                // Speed is reported in knots; only values above 5 km/h are kept
                var finalCurrentSpeed = 0
                if (DataUtils.isNumber(points[i].speed)) {
                    // Knots to km/h: 10 knots gives 18.52, stored as 18. 2 knots gives 3.704,
                    // which is not above 5, so 0 is stored.
                    val speedInKm = (points[i].speed.toDouble() * 1.852)
                    if (speedInKm > 5) finalCurrentSpeed = speedInKm.toInt()
                }

                val zaman = points[i].zaman
                routePoints.add(RouteLocModel(LatLng(currentLocation.first, currentLocation.second), finalCurrentSpeed, zaman))

                // The start marker is added only on the first pass, at point 0 with the trip's
                // start time.
                if (i == 0) {
                    val aPointMarkerOptions = MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.apoint))
                        .position(LatLng(currentLocation.first, currentLocation.second))
                        .title(getString(R.string.start))
                        .snippet(DateUtils.strDateToTime(points.first().startZaman))
                    googleMap.setInfoWindowAdapter(AppWindowsInfoAdapter(requireContext()))
                    googleMap.addMarker(aPointMarkerOptions)
                }

                val polyline = googleMap.addPolyline(
                    PolylineOptions()
                        .add(LatLng(currentLocation.first, currentLocation.second), centerPoint)
                        .width(12f)
                        .color(Color.parseColor("#27C0DA"))
                        .jointType(JointType.ROUND)
                        .endCap(RoundCap())
                )
                polylineList.add(polyline)
                bounds.include(LatLng(currentLocation.first, currentLocation.second))
            }

            // centerPoint!! holds because an empty list has already thrown at points.first();
            // after the loop it is the last point.
            val bPointMarkerOptions = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bpoint))
                .position(centerPoint!!)
                .title(getString(R.string.end))
                .snippet(DateUtils.strDateToTime(points.last().lastZaman))

            // Google Maps shows one info window at a time, so the animated marker's showInfoWindow
            // later replaces this one.
            googleMap.addMarker(bPointMarkerOptions)?.showInfoWindow()
            bounds.include(LatLng(centerPoint.latitude, centerPoint.longitude))

            // The 200 px padding keeps the route away from the map edges. This overload needs the
            // map to be laid out; otherwise it throws IllegalStateException, which the catch block
            // swallows.
            val mapBounds = CameraUpdateFactory.newLatLngBounds(bounds.build(), 200)
            googleMap.moveCamera(mapBounds)

            // Playback starts only after the whole trip is drawn, because it recolours segments
            // taken from polylineList. If the bitmap decodes to null, setAnimation's !! throws
            // into this try block.
            setAnimation(googleMap, routePoints, BitmapFactory.decodeResource(requireContext().resources, R.drawable.car))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws a filtered route with start, end and stop markers. Its segments are not put in
     * polylineList and no playback starts. An empty list skips the loop and then throws at
     * points.first(), which the catch block prints.
     */
    private fun drawRoutes(points: List<RouteModel>) {
        try {
            val googleMap = mMap ?: return
            googleMap.clear()
            val bounds = LatLngBounds.Builder()
            var currentDistance = 0f
            var centerPointLatLng: LatLng?

            val markerOptions = MarkerOptions()

            for (i in points.indices) {
                centerPointLatLng = points[min(i + 1, points.size - 1)].location
                // The last pass adds the distance from the last point to itself. The label below
                // treats the sum as metres.
                currentDistance += DataUtils.distanceTwoLatLng(points[i].location, centerPointLatLng)

                googleMap.addPolyline(
                    PolylineOptions()
                        .add(LatLng(points[i].location.latitude, points[i].location.longitude), centerPointLatLng)
                        .width(12f)
                        .color(Color.parseColor("#27C0DA"))
                        .jointType(JointType.ROUND)
                        .endCap(RoundCap())
                )

                // Parked points get a stop marker showing the stop duration, time and date. The
                // same MarkerOptions object is reconfigured for each stop before it is added.
                if (points[i].isPark) {
                    val stopSnippet = String.format(
                        "%s: %s\n%s: %s\n%s: %s",
                        getString(R.string.duration), points[i].stopDuration,
                        getString(R.string.hours), DateUtils.strDateToTime(points[i].time),
                        getString(R.string.date), DateUtils.strDateToSunDate(points[i].time)
                    )

                    markerOptions
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ppoint))
                        .position(points[i].location)
                        .title(getString(R.string.stop))
                        .snippet(stopSnippet)

                    googleMap.setInfoWindowAdapter(AppWindowsInfoAdapter(requireContext()))
                    googleMap.addMarker(markerOptions)
                }
                bounds.include(points[i].location)
            }

            val date = points.first().time
            val aMarkerOptions = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.apoint))
                .position(points.first().location)
                .title(getString(R.string.start))
                .snippet(
                    String.format(
                        "%s: %s\n%s: %s",
                        getString(R.string.hours), DateUtils.strDateToTime(date),
                        getString(R.string.date), DateUtils.strDateToSunDate(date)
                    )
                )
            googleMap.setInfoWindowAdapter(AppWindowsInfoAdapter(requireContext()))
            // Only the start marker opens its info window when the route is drawn.
            googleMap.addMarker(aMarkerOptions)?.showInfoWindow()

            val bPointMarkerOptions = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bpoint))
                .position(points.last().location)
                .title(getString(R.string.end))
                .snippet(
                    String.format(
                        "%s: %s\n%s: %s",
                        getString(R.string.hours), DateUtils.strDateToTime(points.last().time),
                        getString(R.string.date), DateUtils.strDateToSunDate(points.last().time)
                    )
                )
            googleMap.addMarker(bPointMarkerOptions)

            binding.tvStartDate.text = String.format("%s %s", getString(R.string.start), requireContext().getDurationToNow(date))
            binding.tvDurationDate.text = String.format("%s %s", getString(R.string.duration), requireContext().durationStrBetweenTwoStrDate(points.first().time, points.last().time))
            // toInt() then integer division: 2500.7 becomes 2500, which is shown as 2km; 950.4 is
            // shown as 950 with the metre label.
            binding.tvDistance.text = if (currentDistance >= 1000) String.format("%s %skm", getString(R.string.distance), (currentDistance.toInt() / 1000).toString()) else String.format("%s %s%s", getString(R.string.distance), currentDistance.toInt().toString(), getString(R.string.meter))

            val mapBounds = CameraUpdateFactory.newLatLngBounds(bounds.build(), 200)
            googleMap.moveCamera(mapBounds)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The animator is cancelled before the binding is dropped, because its update listener calls
     * getString and touches map objects from this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        routeAnim?.cancel()
        _binding = null
    }

    /**
     * Applies the map type chosen before the map existed, then draws any held geofences. The
     * buffer is cleared so a later call does not draw them twice.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap.mapType = mapType
        geofencesBeforeMap?.let { drawGeofence(it) }
        geofencesBeforeMap = null
    }

    /**
     * The marker starts at the first route point. It is added here and positioned by
     * routeAnimation.
     */
    private fun setAnimation(myMap: GoogleMap, directionPoint: List<RouteLocModel>, bitmap: Bitmap?) {
        val markerOptions = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap!!))
            .position(directionPoint.first().location)
            .flat(true)
        routeMarker = myMap.addMarker(markerOptions)
        myMap.setInfoWindowAdapter(AppWindowsInfoAdapter(requireContext()))
        routeAnimation(routeMarker!!, directionPoint)
    }

    /**
     * Animates an integer from 0 to size-1 over ANIM_ROUTE_DURATION with a linear interpolator.
     * Each frame uses that value as an index into routePoints, so 101 points advance about one
     * index per hundredth of the duration, and frames may skip indices.
     */
    private fun routeAnimation(marker: Marker, routePoints: List<RouteLocModel>) {
        var newSpeed = 0
        routeAnim = ValueAnimator.ofInt(0, routePoints.size - 1)
        routeAnim?.apply {
            duration = AppConfig.ANIM_ROUTE_DURATION
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                val pointIndex = valueAnimator.animatedValue as Int
                val latLng = routePoints[pointIndex]
                marker.position = latLng.location
                // Colours the segment that ends at the marker's point. At index 0, max() keeps the
                // index at 0 and colours the first segment.
                polylineList[max(0, pointIndex - 1)].color = Color.parseColor("#E91E63")
                // The shown speed is refreshed at most once per delay period
                if (showNewSpeed) {
                    newSpeed = latLng.speed
                    showNewSpeed = false
                    speedShowDelay()
                }
                // Rebuilt every frame, so the time always follows the marker while the speed
                // changes only when the gate allows it.
                val snippet = String.format(
                    "%s: %s\n%s: %s",
                    getString(R.string.time), DateUtils.strDateToTime(latLng.time),
                    getString(R.string.speed), newSpeed.toString()
                )
                marker.snippet = snippet
                marker.showInfoWindow()
            }
            // Two listeners are attached: this one makes the marker visible on start, and the next
            // one hides it and returns it to the first point on end. onAnimationEnd also runs
            // after cancel.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    marker.isVisible = true
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    marker.isVisible = false
                    marker.position = routePoints.first().location
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    private fun updateCurrentRouteLine(start: LatLng, end: LatLng) {
        val polyline = mMap!!.addPolyline(
            PolylineOptions()
                .add(start, end)
                .width(12f)
                .color(Color.parseColor("#E91E63"))
                .jointType(JointType.ROUND)
                .endCap(RoundCap())
        )
        polylineList.add(polyline)
    }

    /**
     * Starts the timer only when the gate was just closed. The coroutine runs in the fragment's
     * lifecycleScope and reopens the gate after ANIM_DELAY_SPEED_CHANGE. If that delay were 1000
     * ms, the shown speed would change at most once per second, however many frames pass.
     */
    private fun speedShowDelay() {
        if (showNewSpeed) return

        lifecycleScope.launch {
            delay(AppConfig.ANIM_DELAY_SPEED_CHANGE)
            showNewSpeed = true
        }
    }
}
