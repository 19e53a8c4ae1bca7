/*
 * Loads location links from the repository into observable state, and deletes a link and then
 * reloads the list. Each request calls onLoading first, then publishes data, sends the server's
 * message (or a generic fallback) to onError, or hands exceptions to onException.
 */
package com.draretor.remote.ui.home.settings.links

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.remote.response.LocationLink
import com.draretor.remote.util.ContextUtils.body
import com.skydoves.sandwich.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class LocationLinksViewModel @Inject constructor(
    private val repo: AppRepository
) : BaseViewModel() {

    /**
     * Only a successful load sets this, so after a failed request observers keep the last list.
     */
    val links: MutableLiveData<List<LocationLink>> = MutableLiveData()

    init {
        // The first load starts at construction, so observers get data without an explicit call.
        getLocationLinks()
    }

    fun getLocationLinks(): Job = viewModelScope.launch {
        onLoading()
        repo.getLocationLinks().let {
            when (it) {
                is ApiResponse.Success -> {
                    // A successful response with null data counts as no links.
                    if (it.data.success) links.value = it.data.data.orEmpty()
                    else onError(it.data.message ?: "Failed Request")
                }
                is ApiResponse.Failure.Error -> {
                    // If the error body or its message is null, the generic text is used.
                    onError(it.errorBody?.body()?.message ?: "Failed Request")
                }
                is ApiResponse.Failure.Exception -> onException(it.exception)
            }
        }
    }

    fun deleteLink(link: LocationLink): Job = viewModelScope.launch {
        onLoading()
        repo.deleteLocationLink(link.id).let {
            when (it) {
                is ApiResponse.Success -> {
                    // A confirmed delete refetches the whole list in a new coroutine instead of
                    // removing the item locally.
                    if (it.data.success) getLocationLinks()
                    else onError(it.data.message ?: "Failed Request")
                }
                is ApiResponse.Failure.Error -> {
                    onError(it.errorBody?.body()?.message ?: "Failed Request")
                }
                is ApiResponse.Failure.Exception -> onException(it.exception)
            }
        }
    }

}
