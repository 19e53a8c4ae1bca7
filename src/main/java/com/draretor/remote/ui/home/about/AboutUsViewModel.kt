/*
 * Exposes the stored about info as LiveData from the repository and requests app parameters from
 * the server when created. Known parameter names are mapped onto a fresh AboutInfo, which is saved
 * through the repository. The fragment sees new values only through what the repository's LiveData
 * emits after the save, not from the request directly. Failed responses go to onError or
 * onException.
 */
package com.draretor.remote.ui.home.about

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.AboutInfo
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.ContextUtils.body
import com.skydoves.sandwich.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AboutUsViewModel @Inject constructor(private val repo: AppRepository) : BaseViewModel() {

    /**
     * Property initializers and init blocks run in declaration order, so this is false when init
     * checks it. The request therefore runs for each new view model instance.
     */
    private var receivedData = false
    val aboutInfoData: LiveData<AboutInfo> = repo.getAboutInfoData()

    init {
        if (!receivedData) {
            getAppParameters()
        }
    }

    /* API Requests */

    private fun getAppParameters() = viewModelScope.launch {
        when (val response = repo.getAppParameters(AppConfig.APP_NAME)) {

            is ApiResponse.Success -> {
                // A transport-level success can still carry success=false, and that case is
                // reported with the server's message.
                if (response.data.success) {
                    // Parameters missing from the response, or with no value, keep AboutInfo's
                    // defaults; a repeated name overwrites the earlier value.
                    val aboutInfo = AboutInfo()
                    response.data.data?.forEach {
                        if (it.parameterValue == null) return@forEach

                        // Names are trimmed before matching, so " contact_call " still matches.
                        // Unknown names are ignored.
                        when (it.parameterName.toString().trim()) {
                            "contact_website" -> {
                                aboutInfo.website = it.parameterValue.toString().trim()
                            }
                            "contact_telegramChannel" -> {
                                aboutInfo.telegramChannel = it.parameterValue.toString().trim()
                            }
                            "contact_whatsapp" -> {
                                aboutInfo.whatsapp = it.parameterValue.toString().trim()
                            }
                            "contact_amozesh" -> {
                                aboutInfo.tutorials = it.parameterValue.toString().trim()
                            }
                            "contact_telegram" -> {
                                aboutInfo.telegram = it.parameterValue.toString().trim()
                            }
                            "contact_call" -> {
                                aboutInfo.call = it.parameterValue.toString().trim()
                            }
                        }

                    }

                    // This still runs if data is null or no name matched, saving an AboutInfo
                    // holding only defaults.
                    repo.saveAbout(aboutInfo)
                    receivedData = true

                } else {
                    // "Failed Request" is the fallback when the server sends no message.
                    onError(response.data.message ?: "Failed Request")
                }
            }

            is ApiResponse.Failure.Error -> onError(
                response.errorBody?.body()?.message ?: "Failed Request"
            )

            is ApiResponse.Failure.Exception -> onException(response.exception)
        }
    }

}
