package com.draretor.remote.base

import androidx.appcompat.app.AppCompatActivity
import com.draretor.remote.ui.home.MainActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Passes loading, toolbar, bottom bar and title requests on to the hosting activity. Requests the
 * activity has no counterpart for are ignored.
 */
@AndroidEntryPoint
abstract class BaseFragment : Hilt_BaseFragment() {

    fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    fun showToolbar() {
        (activity as? MainActivity)?.showToolbar()
    }

    fun hideToolbar() {
        (activity as? MainActivity)?.hideToolbar()
    }

    fun showBottomNavigation() {
        (activity as? MainActivity)?.showBottomNavigation()
    }

    fun hideBottomNavigation() {
        (activity as? MainActivity)?.hideBottomNavigation()
    }

    fun changeTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }
}
