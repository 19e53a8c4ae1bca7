package com.draretor.remote.ui.home.settings

import androidx.fragment.app.Fragment

/**
 * Always returns the fragment given at construction, never a new instance.
 */
class FragmentProvider(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
