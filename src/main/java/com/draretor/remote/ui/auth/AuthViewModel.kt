/*
 * Gives the auth screens the stored first-run, login and fingerprint flags by delegating each call
 * to the injected AppRepository, which Hilt supplies through the constructor.
 */
package com.draretor.remote.ui.auth

import com.draretor.remote.base.BaseViewModel
import com.draretor.remote.data.AppRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val repo: AppRepository
) : BaseViewModel() {

    fun isFirstRun(): Boolean {
        return repo.isFirstRun()
    }

    fun setFirstRun(state: Boolean) {
        repo.setFirstRun(state)
    }

    fun isLogin(): Boolean {
        return repo.isLogin()
    }

    fun isActiveFingerPrint(): Boolean {
        return repo.isActiveFingerPrint()
    }
}
