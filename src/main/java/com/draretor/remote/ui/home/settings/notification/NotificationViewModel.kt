package com.draretor.remote.ui.home.settings.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.NotificationEntity
import com.draretor.remote.util.ContextUtils.body
import com.skydoves.sandwich.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val repo: AppRepository
) : BaseViewModel() {

    /**
     * The stored notifications; the list shown follows the database, which the fetch below refills.
     */
    val notifications: LiveData<List<NotificationEntity>> = repo.getLiveNotifications()

    init {
        getNotifications()
    }

    fun getNotifications(): Job = viewModelScope.launch {
        onLoading()
        when (val response = repo.getNotificationsFromApi()) {
            is ApiResponse.Success -> {
                // A null list saves nothing and leaves the stored notifications in place.
                if (response.data.success) response.data.data?.let { repo.saveNotifications(it) }
                else onError(response.data.message ?: "Failed Request")
            }

            is ApiResponse.Failure.Error -> onError(
                response.errorBody?.body()?.message ?: "Failed Request"
            )

            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
        // Ends the loading after every outcome.
        loadingState.value = false
    }

    /**
     * Marks every stored notification read, which clears the unread badge of the settings tab.
     */
    fun setReadNotifications(): Job = viewModelScope.launch {
        repo.setReadNotifications()
    }
}
