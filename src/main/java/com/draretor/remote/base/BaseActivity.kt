package com.draretor.remote.base

import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity

/**
 * Base of the app's screens that have a loading indicator. It does nothing by default; AuthActivity
 * and MainActivity show their own loading dialog. Screens follow the language chosen in settings
 * (LocaleHelper).
 */
abstract class BaseActivity : LocaleAwareCompatActivity() {

    open fun showLoading() {}

    open fun hideLoading() {}
}
