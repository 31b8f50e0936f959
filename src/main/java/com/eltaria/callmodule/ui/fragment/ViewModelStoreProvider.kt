/*
 * Store producer for a viewModels() delegate that calls the owner producer on every invoke and
 * returns that owner's ViewModelStore.
 */
package com.eltaria.callmodule.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** 为 viewModels() 委托提供 ViewModelStore。 */
internal class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
