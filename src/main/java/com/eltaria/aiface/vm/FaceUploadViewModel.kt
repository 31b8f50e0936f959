package com.eltaria.aiface.vm

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eltaria.aiface.bean.AIFacePicCheckResult
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.oss.OssManager
import com.eltaria.aiface.repository.AIFaceRepository
import com.xiang.yun.major.adcore.core.XYAdHandler
import kotlinx.coroutines.launch
import unnamed.AdDisplayController
import unnamed.AdLoader2
import unnamed.AppDispatchers
import unnamed.StringDecoder
import unnamed.trackEventDetails

class FaceUploadViewModel : ViewModel() {

    private val checkResultLiveData = MutableLiveData<AIFacePicCheckResult>()
    val checkResult: LiveData<AIFacePicCheckResult> = checkResultLiveData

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

    fun upload(path:String , templateData: AIFaceTemplatePreview? , fromSource: Int) {
        OssManager.uploadImage(path, object : OssManager.UploadCallback {
            override fun onUploaded(imageOssUrl: String) {
                viewModelScope.launch(AppDispatchers.Default) {
                    // 上传到服务器，获取检测结果
                    var templateName = ""
                    if (templateData != null) {
                        templateName = templateData.templateName ?:""
                    }
                    val shouldShowAd = AdDisplayController.prefs.tagFor(fromSource)
                    trackEventDetails(StringDecoder.decode(""),templateName,StringDecoder.decode(""),shouldShowAd)
                    val result = repository.requestPicCheck(imageOssUrl)
                    result?.imgOssUrl = imageOssUrl
                    checkResultLiveData.postValue(result)
                }
            }
        })
    }
}
