/*
 * Holds the state for an age-change photo flow: it prepares a picked image, uploads and checks it,
 * and sends age-change requests. compressFileToPath compresses the image into the app's pictures
 * folder, copies the source orientation onto the result and posts the new path on pathLiveData.
 * upload sends a file through OssManager, runs a picture check on the returned URL and posts the
 * result on checkResult. The four request methods each build a JSON body that includes the shared
 * companion userInfo, post it, and publish the bean or null on resultLiveData, updating loading
 * along the way.
 */
package com.eltaria.aiface.vm

import android.media.ExifInterface
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.blizzard.tool.network.response.IResponse
import com.eltaria.aiface.bean.AIFacePicCheckResult
import com.eltaria.aiface.bean.ChangeAgeResultBean
import com.eltaria.aiface.oss.OssManager
import com.eltaria.aiface.repository.AIFaceRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppDispatchers
import unnamed.EventSource
import unnamed.HttpClient
import unnamed.ImageCompressor
import unnamed.JsonBody
import unnamed.ReportParamsBuilder
import unnamed.StringDecoder
import kotlinx.coroutines.launch

class ChangeAgeVM : ViewModel() {
    /**
     * Receives the bean from every successful request and null from every failed one; getResult
     * hands out this same instance.
     */
    val resultLiveData = MutableLiveData<ChangeAgeResultBean?>()
    /**
     * Set to false when a request starts and on failure, and to true only after a success
     * callback.
     */
    var loading = false
    private val maxSize = 1024

    /**
     * Overwritten with the URL from each finished upload, before the picture check runs.
     */
    var imageUrl = ""
    private val repository = AIFaceRepository()
    /**
     * Kept private and mutable; observers get the read-only view below.
     */
    private val checkResultLiveData = MutableLiveData<AIFacePicCheckResult?>()
    val checkResult: LiveData<AIFacePicCheckResult?> get() = checkResultLiveData
    /**
     * Gets the absolute path of the compressed file. Nothing is posted for a null path or an empty
     * compressor result.
     */
    val pathLiveData = MutableLiveData<String?>()

    /**
     * Runs on AppDispatchers.Default and returns the launched Job.
     */
    fun compressFileToPath(path: String?) = viewModelScope.launch(AppDispatchers.Default) {
        if (path == null) return@launch
        val result = ImageCompressor.with(Utils.getApp())
            .setMaxSize(maxSize)
            .setTargetDir(getPicturesDir())
            .load(path)
            .get()

        if (result.isNotEmpty()) {
            try {
                // Only the first compressed file is used; if it is null, nothing is posted from
                // this branch.
                result[0]?.let {
                    //获取源图片orientation
                    val orientation = ExifInterface(path).getAttributeInt(StringDecoder.decode(""), 1)
                    val isHorizontal = isMirrored(path)
                    //设置新的图片orientation
                    val exif = ExifInterface(it.absolutePath)
                    // The output gets the source's orientation value, so the compressed file is
                    // displayed the same way as the original.
                    exif.setAttribute(StringDecoder.decode(""), orientation.toString())
                    // isMirrored is true only for codes 2, 4, 5 and 7, so these branches cover
                    // every mirrored case. For example, a source with orientation 7 makes
                    // isHorizontal true and takes the 7 branch.
                    if (isHorizontal) {
                        when (orientation) {
                            2 -> {
                                exif.setAttribute(StringDecoder.decode(""), StringDecoder.decode(""))
                            }
                            7 -> {
                                exif.setAttribute(StringDecoder.decode(""), StringDecoder.decode(""))
                            }
                            4 -> {
                                exif.setAttribute(StringDecoder.decode(""), StringDecoder.decode(""))
                            }
                            5 -> {
                                exif.setAttribute(StringDecoder.decode(""), StringDecoder.decode(""))
                            }
                        }
                    }
                    // Attributes are written to the file before the path is posted, so observers
                    // read the updated EXIF.
                    exif.saveAttributes()

                    pathLiveData.postValue(it.absolutePath)
                }
            } catch (e: Exception) {
                result[0]?.let {
                    pathLiveData.postValue(it.absolutePath)
                }
            }
        }
    }

    // 如果图片有做镜像翻转则返回true
    fun isMirrored(path: String): Boolean {
        try {
            return when (ExifInterface(path).getAttributeInt(StringDecoder.decode(""), ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL,
                ExifInterface.ORIENTATION_FLIP_VERTICAL,
                ExifInterface.ORIENTATION_TRANSPOSE,
                ExifInterface.ORIENTATION_TRANSVERSE -> true
                else -> false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Sends the URL together with the user JSON. The callback outcome reaches observers only
     * through resultLiveData.
     */
    fun requestAgeChange(url: String) {
        val domain = StringDecoder.decode("")
        // A null userInfo is sent as an empty string.
        val json = toJson(userInfo)
        StringDecoder.decode("")
        val requestInfo = StringDecoder.decode("") + domain + StringDecoder.decode("") + url + StringDecoder.decode("") + json
        val params = JSONObject()
        // If a put fails, the exception is printed and the request is still sent with the fields
        // already added.
        try {
            params.put(StringDecoder.decode(""), url)
            params.put(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        loading = false
        // The host chosen through ReportParamsBuilder decides where the body goes. postValue lets
        // either callback run off the main thread.
        HttpClient.service(ReportParamsBuilder.withHost(domain)).post(JsonBody(params), object : IResponse<ChangeAgeResultBean?> {
            override fun onFailure(code: String?, msg: String?) {
                StringDecoder.decode("")
                StringDecoder.decode("") + msg
                loading = false
                resultLiveData.postValue(null)
            }

            override fun onSuccess(bean: ChangeAgeResultBean?) {
                StringDecoder.decode("")
                StringDecoder.decode("") + bean
                loading = true
                resultLiveData.postValue(bean)
            }

        })
    }

    /**
     * Same flow as requestAgeChange, but sends a local path in place of a URL.
     */
    fun requestAgeChangeByPath(path: String) {
        val domain = StringDecoder.decode("")
        val json = toJson(userInfo)
        StringDecoder.decode("")
        val requestInfo = StringDecoder.decode("") + domain + StringDecoder.decode("") + path + StringDecoder.decode("") + json
        val params = JSONObject()
        try {
            params.put(StringDecoder.decode(""), path)
            params.put(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        loading = false
        HttpClient.service(ReportParamsBuilder.withHost(domain)).post(JsonBody(params), object : IResponse<ChangeAgeResultBean?> {
            override fun onFailure(code: String?, msg: String?) {
                StringDecoder.decode("")
                StringDecoder.decode("") + msg
                loading = false
                resultLiveData.postValue(null)
            }

            override fun onSuccess(bean: ChangeAgeResultBean?) {
                StringDecoder.decode("")
                StringDecoder.decode("") + bean
                loading = true
                resultLiveData.postValue(bean)
            }

        })
    }

    /**
     * Returns the mutable instance itself, so callers can also post to it.
     */
    fun getResult(): MutableLiveData<ChangeAgeResultBean?> {
        return resultLiveData
    }

    fun upload(filePath: String, index: Int) = viewModelScope.launch(AppDispatchers.Default) {
        // The check happens only inside onUploaded; this code reports no upload failure.
        OssManager.uploadImage(filePath, object : OssManager.UploadCallback {
            override fun onUploaded(url: String) {
                // The check runs in its own coroutine on Default, separate from the upload
                // coroutine.
                viewModelScope.launch(AppDispatchers.Default) {
                    StringDecoder.decode("")
                    StringDecoder.decode("") + url
                    imageUrl = url
                    // A null check result is still posted. A non-null one gets the uploaded URL
                    // stored in imgOssUrl for later requests.
                    val checkResult = repository.requestPicCheck(url)
                    checkResult?.let {
                        it.imgOssUrl = url
                    }
                    checkResultLiveData.postValue(checkResult)
                }
            }
        })
    }

    /**
     * Sends the URL, the age string, one field set to an empty string, and the user JSON.
     */
    fun submitAgeChange(url: String, age: String) {
        val domain = StringDecoder.decode("")
        val json = toJson(userInfo)
        val jsonObj = JSONObject()
        StringDecoder.decode("")
        val requestInfo = StringDecoder.decode("") + domain + StringDecoder.decode("") + url + "," + age + StringDecoder.decode("") + json
        try {
            jsonObj.put(StringDecoder.decode(""), url)
            jsonObj.put(StringDecoder.decode(""), age)
            jsonObj.put(StringDecoder.decode(""), "")
            jsonObj.put(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        loading = false
        HttpClient.service(ReportParamsBuilder.withHost(domain)).post(JsonBody(jsonObj), object : IResponse<ChangeAgeResultBean?> {
            override fun onFailure(code: String?, msg: String?) {
                StringDecoder.decode("")
                StringDecoder.decode("") + msg
                loading = false
                resultLiveData.postValue(null)
            }

            override fun onSuccess(bean: ChangeAgeResultBean?) {
                StringDecoder.decode("")
                StringDecoder.decode("") + bean
                loading = true
                resultLiveData.postValue(bean)
            }

        })
    }

    /**
     * Resolves a subfolder of the app-specific external Pictures directory and creates it on first
     * use.
     */
    private fun getPicturesDir(): String {
        val picturesDir = File(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES), StringDecoder.decode(""))
        if (!picturesDir.exists()) {
            picturesDir.mkdirs()
        }
        return picturesDir.absolutePath
    }

    companion object{
        /**
         * Shared by every instance; whatever is set here is included in every later request.
         */
        var userInfo: EventSource? = null

        /**
         * Turns the object into a JSON string with Gson, parses it into a JsonObject, and returns
         * its text. Null gives "".
         */
        fun toJson(userInfo: EventSource?): String {
            if (userInfo == null) return ""
            val gson = Gson()
            return gson.fromJson(gson.toJson(userInfo), JsonObject::class.java).toString()
        }
    }

    /**
     * Like requestAgeChange, but also sends the index as an integer field.
     */
    fun requestAgeChangeWithIndex(url: String, index: Int) {
        val domain = StringDecoder.decode("")
        val json = toJson(userInfo)
        StringDecoder.decode("")
        val requestInfo = StringDecoder.decode("") + domain + StringDecoder.decode("") + url + "," + index + StringDecoder.decode("") + json
        val params = JSONObject()
        try {
            params.put(StringDecoder.decode(""), url)
            params.put(StringDecoder.decode(""), index)
            params.put(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        loading = false
        HttpClient.service(ReportParamsBuilder.withHost(domain)).post(JsonBody(params), object : IResponse<ChangeAgeResultBean?> {
            override fun onFailure(code: String?, msg: String?) {
                StringDecoder.decode("")
                StringDecoder.decode("") + msg
                loading = false
                resultLiveData.postValue(null)
            }

            override fun onSuccess(bean: ChangeAgeResultBean?) {
                StringDecoder.decode("")
                StringDecoder.decode("") + bean
                loading = true
                resultLiveData.postValue(bean)
            }

        })
    }
}
