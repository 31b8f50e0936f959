/*
 * Keeps one page of face-swap records for observers, plus an ad handler for the screen. getRecord
 * works out a page index and calls the repository in a coroutine. It then stores the page number
 * that the response reports in currentPage and posts that page's list. A null response or any
 * exception posts an empty list instead, so observers always receive a value. loadAd keeps the
 * handler so that onCleared can destroy it.
 */
package com.eltaria.aiface.vm

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eltaria.aiface.bean.AIFaceSwapState
import com.eltaria.aiface.bean.RecordRequestData
import com.eltaria.aiface.repository.AIFaceRepository
import com.xiang.yun.major.adcore.core.XYAdHandler
import kotlinx.coroutines.launch
import unnamed.AdLoader2
import unnamed.AppDispatchers
import unnamed.StringDecoder

class FaceRecordViewModel : ViewModel() {

    private val recordsLiveData = MutableLiveData<List<AIFaceSwapState>>()
    val records: LiveData<List<AIFaceSwapState>> = recordsLiveData

    private val repository = AIFaceRepository()

    private var adHandler: XYAdHandler? = null

    fun loadAd(activity: Activity, layout: ViewGroup) {
        adHandler = AdLoader2.loadAd(activity, StringDecoder.decode(""), layout)
    }

    override fun onCleared() {
        super.onCleared()
        // 释放广告资源
        adHandler?.destroy()
    }

    // 记录的页码标识， 开始请求使用第一页 ，设置 currentPage = 0
    var currentPage = 0
    /**
     * With the defaults, a fresh ViewModel (currentPage 0) requests page 1. If the response
     * reports currPage 1, the next default call requests page 2, because the request always asks
     * for num + 1. Passing 0 restarts from page 1.
     */
    fun getRecord(currentPage0:Int = -1 , pageSize:Int = 10) {
        // 传入 -1 时沿用当前页码
        val num = if(currentPage0== -1){
            currentPage
        }else{
            currentPage0
        }
        viewModelScope.launch(AppDispatchers.Default) {

            var page = RecordRequestData(num + 1 , pageSize)
            try {
                val data = repository.requestSwapRecord(page)
                if (data != null) {
                    currentPage = data.currPage
                    recordsLiveData.postValue(data.list)
                } else {
                    recordsLiveData.postValue(arrayListOf())
                }
            } catch (e: Exception) {
                e.message
                recordsLiveData.postValue(arrayListOf())
            }
        }
    }
}
