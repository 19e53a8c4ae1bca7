package com.draretor.remote.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens that have a loading indicator. It does nothing by default; AuthActivity
 * and MainActivity show their own loading dialog.
 */
abstract class BaseActivity : AppCompatActivity() {

    open fun showLoading() {}

    open fun hideLoading() {}
}
