/*
 * Uploads local image files to object storage using temporary STS credentials fetched over HTTP.
 * initOss calls fetchToken, which turns the HTTP callback into a suspend result, then hands a
 * non-null token to setupClient. setupClient stores the client and token together, and uploadImage
 * uploads only once both are set. An upload goes uploadImage → uploadImageAsync, which checks
 * whether credentials need refreshing and builds the object key, → putObject, which turns the
 * SDK's async callback into a suspend result. The singleton fields ossClient, currentToken and
 * uploadedObjectKey are shared state, written from coroutines and read inside SDK callbacks.
 */
package com.eltaria.aiface.oss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.alibaba.sdk.android.oss.model.CannedAccessControlList
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.Utils
import com.blizzard.tool.network.response.IResponse
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AppDispatchers
import unnamed.EmptyScope
import unnamed.DateTimeUtils
import unnamed.DeviceInfo
import unnamed.HttpClient
import unnamed.JsonRequest
import unnamed.ReportParamsBuilder
import unnamed.StringDecoder

object OssManager {

    /**
     * All background work launches from this one scope, so every launched Job shares its lifetime.
     */
    private val ioScope = EmptyScope.instance

    private var ossClient: OSSClient? = null
    /**
     * setupClient assigns this and ossClient together; uploadImage uploads only when both are
     * non-null.
     */
    private var currentToken: OssTokenBean? = null

    // 本次上传的对象路径
    private var uploadedObjectKey = ""

    /** Whether the upload client is set up (initOss has had its token). */
    val isReady: Boolean
        get() = ossClient != null && currentToken != null

    /**
     * A fun interface, so Kotlin callers can pass a lambda; it receives the resulting key string,
     * or "" when the upload failed or the client was not ready.
     */
    fun interface UploadCallback {
        fun onUploaded(objectKey: String)
    }

    @JvmStatic
    fun initOss() = ioScope.launch(AppDispatchers.io) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        val response = fetchToken()
        StringDecoder.decode("")
        StringDecoder.decode("") + response?.getAccessKeyId() + StringDecoder.decode("") + response?.getAccessKeySecret() + StringDecoder.decode("") + response?.getSecurityToken()
        response?.let {
            setupClient(it)
        }
    }

    /**
     * suspendCoroutine wraps the callback-style post: the coroutine resumes with the bean on
     * success or with null on any failure, so callers need only a null check.
     */
    private suspend fun fetchToken(): OssTokenBean? = suspendCoroutine { cont ->
        HttpClient.setHost(ReportParamsBuilder.withHost(StringDecoder.decode("")))
            .post(
                JsonRequest(JSONObject()),
                object : IResponse<OssTokenBean> {
                    override fun onSuccess(bean: OssTokenBean) {
                        cont.resume(bean)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        StringDecoder.decode("")
                        StringDecoder.decode("") + code + StringDecoder.decode("") + msg
                        cont.resume(null)
                    }
                })
    }

    /**
     * On success the result is built from uploadedObjectKey as it stands when the callback fires,
     * which uploadImageAsync writes just before calling here.
     */
    private suspend fun putObject(putObjectRequest: PutObjectRequest): String? = suspendCoroutine { cont ->
        ossClient?.asyncPutObject(/* request = */
            putObjectRequest,
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    StringDecoder.decode("")
                    StringDecoder.decode("") + uploadedObjectKey
                    cont.resume(StringDecoder.decode("") + uploadedObjectKey)
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // Resuming first means the caller gets null whichever exception is set; the
                    // lines below only read the details.
                    cont.resume(null)
                    clientExcepion?.printStackTrace()
                    serviceException?.run {
                        StringDecoder.decode("")
                        this.errorCode
                        StringDecoder.decode("")
                        this.requestId
                        StringDecoder.decode("")
                        this.hostId
                        StringDecoder.decode("")
                        this.rawMessage
                    }
                }
            })
    }

    /**
     * Builds a fresh client from the token's endpoint and STS triple, using the application
     * context from Utils.getApp().
     */
    private fun setupClient(tokenResponse: OssTokenBean) {
        val endpoint = tokenResponse.getEndpoint()
        val accessKeyId = tokenResponse.getAccessKeyId()
        val accessKeySecret = tokenResponse.getAccessKeySecret()
        val securityToken = tokenResponse.getSecurityToken()

        val config = ClientConfiguration()
        config.connectionTimeout = 15 * 1000 // 连接超时15秒
        config.socketTimeout = 15 * 1000 // Socket超时15秒
        config.maxConcurrentRequest = 5 // 最大并发请求数5个
        config.maxErrorRetry = 2 // 失败后最大重试2次

        val credentialProvider =
            OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
        ossClient = OSSClient(Utils.getApp(), endpoint, credentialProvider, config)
        currentToken = tokenResponse
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    /**
     * Runs on the Default dispatcher. updateOssClient launches its own coroutine and returns at
     * once, so the upload below goes ahead with the credentials currently held.
     */
    private suspend fun uploadImageAsync(imageFilePath: String): String? =
        withContext(AppDispatchers.Default) {
            updateOssClient()
            // The key is the token's key prefix, the formatted current date, "/", the epoch
            // millis, the Android ID and a fixed suffix, for example
            // <prefix><date>/<millis><androidId><suffix>.
            uploadedObjectKey =
                currentToken?.getObjectKey() + DateTimeUtils.formatNow() + "/" + System.currentTimeMillis() + DeviceInfo.getAndroidId(
                    Utils.getApp()
                ) + StringDecoder.decode("")
            val putObjectRequest =
                PutObjectRequest(currentToken?.getBucket(), uploadedObjectKey, imageFilePath)

            putObjectRequest.setProgressCallback { request, currentSize, totalSize ->
                StringDecoder.decode("")
                StringDecoder.decode("") + currentSize + StringDecoder.decode("") + totalSize
            }

            val metadata = ObjectMetadata();
            // The header's value is the canned PublicRead access control setting.
            metadata.setHeader(StringDecoder.decode(""), CannedAccessControlList.PublicRead)
            metadata.setHeader(StringDecoder.decode(""), StringDecoder.decode(""))
            putObjectRequest.metadata = metadata
            putObject(putObjectRequest).also {
                StringDecoder.decode("")
                StringDecoder.decode("")
            }
        }

    /**
     * Returns without refreshing when either the client or the token is missing.
     */
    private fun updateOssClient() = ioScope.launch(AppDispatchers.io) {
        val current = currentToken
        if (ossClient == null || current == null) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return@launch
        }

        // 解析过期时间
        val dateFormat =
            SimpleDateFormat(StringDecoder.decode("")).apply {
                timeZone = TimeZone.getTimeZone(StringDecoder.decode(""))
            }
        // The parsed expiration is converted from milliseconds to whole seconds so it can be
        // compared with the SDK's clock below.
        val expirationTimestamp =
            dateFormat.parse(currentToken?.getExpiration()).time / 1000

        // 获取当前时间戳（OSS SDK校准后的时间）
        val currentTimestamp = DateUtil.getFixedSkewedTimeMillis() / 1000

        // 剩余有效时间（秒）
        val remaining = expirationTimestamp - currentTimestamp

        // The threshold is 5 * 60 = 300 seconds. For example, a token expiring 600 s from now
        // returns here, while one expiring in 200 s is refreshed.
        if (remaining >= 5 * 60) return@launch

        // If the fetch returns null, the old credentials and token are kept unchanged.
        fetchToken()?.let {
            // 创建新的凭证
            val newCredentialProvider =
                OSSStsTokenCredentialProvider(it.getAccessKeyId(), it.getAccessKeySecret(), it.getSecurityToken())

            // 更新 OSSClient 的凭证
            ossClient?.updateCredentialProvider(newCredentialProvider)

            // Replacing the token means the next check uses the new expiration.
            currentToken = it
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
    }

    /**
     * Public entry point. When the client is not ready, it starts initialization and at once
     * reports "", so the caller has to retry later.
     */
    fun uploadImage(imageFilePath: String, cb: UploadCallback) {
        if (ossClient == null || currentToken == null) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            initOss()
            cb.onUploaded("")
            return
        }

        ioScope.launch(AppDispatchers.io) {
            // A null result becomes "", so the callback always receives a non-null string. The
            // callback runs on an IO dispatcher thread, not the caller's thread.
            cb.onUploaded(uploadImageAsync(imageFilePath) ?: "")
        }
    }

}
