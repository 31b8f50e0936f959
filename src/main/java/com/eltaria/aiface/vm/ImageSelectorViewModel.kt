/*
 * Builds the list shown by the image picker and posts it in one piece from a coroutine. The list
 * starts with three fixed entries, one of type 2 and two of type 3, followed by whatever
 * LocalImageRepository loads for the context. loadAd and onCleared tie the ad handler to the
 * ViewModel's lifetime.
 */
package com.eltaria.aiface.vm

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.xiang.yun.major.adcore.core.XYAdHandler
import kotlinx.coroutines.launch
import unnamed.AdLoader2
import unnamed.AppDispatchers
import unnamed.ImageItem
import unnamed.LocalImageRepository
import unnamed.StringDecoder

class ImageSelectorViewModel : ViewModel() {

    private val imagesLiveData = MutableLiveData<List<ImageItem>>()
    val images: LiveData<List<ImageItem>> = imagesLiveData

    private val imageRepository = LocalImageRepository()

    private var adHandler: XYAdHandler? = null

    fun loadAd(activity: Activity, layout: ViewGroup) {
        adHandler = AdLoader2.loadAd(activity, StringDecoder.decode(""), layout)
    }

    override fun onCleared() {
        super.onCleared()
        // 释放广告资源
        adHandler?.destroy()
    }

    fun getAllImage(context: Context) {
        viewModelScope.launch(AppDispatchers.Default) {
            val items = arrayListOf<ImageItem>()
            val cameraItem = ImageItem(StringDecoder.decode(""), type = 2)
            val lastRecordItem = ImageItem(StringDecoder.decode(""), type = 3)
            val lastRecordItem0 = ImageItem(StringDecoder.decode(""), type = 3)
            // The order of these adds fixes positions: the type 2 entry is at index 0 and the two
            // type 3 entries are at 1 and 2, so loaded images start at index 3.
            items.add(cameraItem)
            items.add(lastRecordItem)
            items.add(lastRecordItem0)
            val imageItems = imageRepository.loadImages(context)
            items.addAll(imageItems)
            // postValue hands the list to observers on the main thread, and each call replaces the
            // whole list instead of appending to it.
            imagesLiveData.postValue(items)
        }
    }
}
