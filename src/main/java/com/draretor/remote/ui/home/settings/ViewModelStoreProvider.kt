package com.draretor.remote.ui.home.settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner must implement ViewModelStoreOwner, or this cast throws.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
