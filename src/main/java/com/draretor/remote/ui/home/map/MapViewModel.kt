/*
 * Backs a map screen for tracked devices by loading trip lists, one trip's points, date-filtered
 * routes and geofences from AppRepository and publishing them as one-shot SingleLiveEvent values.
 * The device list and current device come straight from repository LiveData. Each network loader
 * launches in viewModelScope, posts showLoading true before its request and false after it, and
 * sends failures to BaseViewModel's onError or onException. The click handlers set routeState and
 * showRouteState before starting a fetch, so observers can tell a chosen trip (true) from a date
 * filter (false).
 */
package com.draretor.remote.ui.home.map

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.data.local.models.RouteModel
import com.draretor.remote.data.remote.response.Route
import com.draretor.remote.data.remote.response.RoutePoint
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.ContextUtils.body
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.DateUtils
import com.draretor.remote.util.DateUtils.convertMillisecondToStr
import com.draretor.remote.util.SingleLiveEvent
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.onSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class MapViewModel @Inject constructor(
    private val repo: AppRepository
) : BaseViewModel() {

    /**
     * routeState is true after onRouteClick and false after onRouteFilterState, while
     * showRouteState is set true by both.
     */
    val routeState = SingleLiveEvent<Boolean>()
    val showRouteState = SingleLiveEvent<Boolean>()

    val routeDetails = SingleLiveEvent<List<RoutePoint>>()

    val showLoading = SingleLiveEvent<Boolean>()

    val routesDetailsFilter = SingleLiveEvent<List<RouteModel>>()
    val geofenceList = SingleLiveEvent<List<GeofenceEntity>>()
    val requestRouteState = SingleLiveEvent<Boolean>()
    /**
     * These come straight from repository LiveData, so they update without any fetch in this
     * class.
     */
    val currentDevice: LiveData<DeviceInfo?> = repo.getCurrentDeviceInfo()
    val devices: LiveData<List<DeviceInfo>> = repo.getLiveDevices()
    val routes = SingleLiveEvent<List<Route>>()
    /**
     * Keeps the last successful list so the UI can read it without observing routes; getRoutes and
     * getAllTrips both overwrite it, so whichever finishes last wins.
     */
    var routesList: List<Route> = emptyList()
    var itemPosition = -1
    var curRoutePosition = 0
    var showAll = false

    /**
     * Results are published only when data.success is true and data is non-null; a response with
     * success false changes nothing and reports no error.
     */
    fun getRoutes(imei: String, count: Int = AppConfig.ROUTE_COUNT): Job = viewModelScope.launch {
        showLoading.postValue(true)
        repo.getRouteList(imei, count)
            .onSuccess {
                if (data.success) {
                    data.data?.let { list ->
                        routesList = list
                        // routes is set with value, which needs the main thread; viewModelScope
                        // launches on Main, and the coroutine resumes there after the repository
                        // call.
                        routes.value = list
                    }
                }
            }.onError {
                onError(errorBody?.body()?.message ?: "Failed Request")
            }.onException {
                onException(exception)
            }

        // This runs after whichever of the three branches fired, so the loader is cleared on
        // success, error and exception alike.
        showLoading.postValue(false)
    }

    fun getAllTrips(): Job = viewModelScope.launch {
        showLoading.postValue(true)

        repo.getAllTrips()
            .onSuccess {
                if (data.success) {
                    data.data?.let { list ->
                        routesList = list
                        routes.value = list
                    }
                }
            }.onError {
                onError(errorBody?.body()?.message ?: "Failed Request")
            }.onException {
                onException(exception)
            }

        showLoading.postValue(false)
    }

    /**
     * This is reached only through onRouteClick; requestRouteState is set true here and never
     * reset in this class.
     */
    private fun getRoute(routeId: Long): Job = viewModelScope.launch {
        showLoading.postValue(true)
        requestRouteState.value = true

        repo.getRoute(routeId)
            .onSuccess {
                if (data.success) {
                    data.data?.let { routeDetails.value = it }
                }
            }.onError {
                onError(errorBody?.body()?.message ?: "Failed Request")
            }.onException {
                onException(exception)
            }
        showLoading.postValue(false)
    }

    /**
     * The context is used only to format stop durations into text.
     */
    fun getRoutesByDate(
        imei: String,
        startDate: String,
        endDate: String,
        context: Context
    ): Job = viewModelScope.launch {
        showLoading.postValue(true)
        repo.getRoutesByDate(imei, startDate, endDate)
            .onSuccess {
                if (data.success) {
                    if (!data.data.isNullOrEmpty()) {
                        // Collapses repeated positions into one point and inserts an idle
                        // marker when the device stayed at a position for two minutes or more.
                        val list = ArrayList<RouteModel>()
                        var location: LatLng? = null
                        var isLastInside = true
                        var date: String? = null
                        data.data!!.forEach { item ->
                            val nowLoc = DataUtils.routeToLocation(item)
                            // A point counts as repeated only when it equals the previous location
                            // exactly, so any change in coordinates ends a stop.
                            val isNowInside = nowLoc != null && nowLoc == location
                            if (isNowInside) {
                                // On the first repeat, the stop start time is taken from this
                                // point, and the point is added once more.
                                if (!isLastInside) {
                                    date = item.zaman
                                    list.add(
                                        RouteModel(
                                            location = nowLoc!!,
                                            time = item.zaman,
                                            speed = item.speed
                                        )
                                    )
                                }
                            } else {
                                if (isLastInside) {
                                    // Example: X, then A at 10:00, A at 10:01, A at 10:05, B at
                                    // 10:06. The stop starts at 10:01, so leaving at 10:06 gives 5
                                    // minutes, and a park marker is added at A if PARK_DURATION is
                                    // at most 5.
                                    val duration = DateUtils.durationBetweenTwoStrDate(date, item.zaman)
                                    val min = TimeUnit.MILLISECONDS.toMinutes(duration)
                                    if (min >= AppConfig.PARK_DURATION) {
                                        // The park marker carries the departure time and speed,
                                        // and it is skipped when the new point has no location.
                                        if (nowLoc != null) {
                                            list.add(
                                                RouteModel(
                                                    location = location!!,
                                                    isPark = true,
                                                    stopDuration = context.convertMillisecondToStr(
                                                        duration
                                                    ),
                                                    time = item.zaman,
                                                    speed = item.speed
                                                )
                                            )
                                        }
                                    }
                                }
                                if (nowLoc != null) {
                                    list.add(
                                        RouteModel(
                                            location = nowLoc,
                                            time = item.zaman,
                                            speed = item.speed
                                        )
                                    )
                                }
                                // Clearing date means the next stop measures only from its own
                                // first repeat.
                                date = null
                            }
                            isLastInside = isNowInside
                            // location is set even when nowLoc is null, so a point without a
                            // location breaks any run of repeats.
                            location = nowLoc
                        }

                        list.forEach {
                            println(it)
                        }
                        // This list can be empty if no item converts to a location.
                        routesDetailsFilter.value = list
                    } else {
                        // Null or empty data gives a not-found message whose language is chosen by
                        // isFa().
                        onError(if (isFa()) "مسیری یافت نشد!" else "Not Found Any Route!")
                    }
                }
            }.onError {
                onError(errorBody?.body()?.message ?: "Failed Request")
            }.onException {
                onException(exception)
            }

        showLoading.postValue(false)
    }

    /**
     * This starts no loading indicator and publishes no result; any change shows up only through
     * currentDevice if the repository updates it.
     */
    fun setDefaultDevice(device: DeviceInfo): Job = viewModelScope.launch {
        repo.setDefault(device.imei)
    }

    /**
     * Both flags are set before the fetch, so observers switch to the single-trip view before the
     * points arrive.
     */
    fun onRouteClick(position: Int, item: Route) {
        curRoutePosition = position
        routeState.value = true
        showRouteState.value = true

        getRoute(item.id.toLong())
    }

    fun onRouteFilterState(
        imei: String,
        startDate: String,
        endDate: String,
        context: Context
    ) {
        routeState.value = false
        showRouteState.value = true

        getRoutesByDate(imei, startDate, endDate, context)
    }

    /**
     * Turning showAll off only stores the flag and reloads nothing.
     */
    fun changeShowAll(showAll: Boolean) {
        this.showAll = showAll
        if (showAll) getAllTrips()
    }

    /**
     * This runs on the IO dispatcher, so it must post the result instead of setting value.
     */
    fun getVisibleGeofence(): Job = viewModelScope.launch(Dispatchers.IO) {
        geofenceList.postValue(repo.getVisibleGeofenceList(true))
    }
}
