/*
 * Exposes the repository's first-run, login and fingerprint flags to SplashActivity; each call
 * passes straight through to AppRepository, with no caching or state of its own.
 */
package com.draretor.remote.ui.splash

import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor(private val repo: AppRepository) : BaseViewModel() {
    fun isFirstRun() = repo.isFirstRun()
    fun setFirstRun(firstRun: Boolean) = repo.setFirstRun(firstRun)
    fun isLogin() = repo.isLogin()
    fun isActiveFingerPrint() = repo.isActiveFingerPrint()
}
