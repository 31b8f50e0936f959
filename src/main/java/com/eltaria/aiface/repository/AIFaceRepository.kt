/*
 * Wraps callback-based network calls for a face-swap feature as suspend functions that return
 * parsed result beans. Each method first builds its request parameters, either as a map from a
 * request bean via DataMapUtils or as a JSONObject or JSONArray for the swap and picture-check
 * calls. It then bridges the IResponse callback into the coroutine with suspendCoroutine and
 * parses the raw response text with fastjson into the matching bean type. A failure callback
 * becomes an IllegalArgumentException, so it lands in the same catch block as parse errors; each
 * method then returns null, or an empty list for the category call, instead of throwing. The class
 * keeps no state between calls, so the methods can be called in any order.
 */
package com.eltaria.aiface.repository

import com.alibaba.fastjson.JSON
import com.blizzard.tool.network.response.IResponse
import com.eltaria.aiface.bean.AIFaceCategoryBean
import com.eltaria.aiface.bean.AIFaceCategoryList
import com.eltaria.aiface.bean.AIFacePicCheckResult
import com.eltaria.aiface.bean.AIFaceRecordList
import com.eltaria.aiface.bean.AIFaceRequestSwapResult
import com.eltaria.aiface.bean.AIFaceSwapState
import com.eltaria.aiface.bean.AIFaceTemplateList
import com.eltaria.aiface.bean.AIFaceTemplatePage
import com.eltaria.aiface.bean.LtvBean
import com.eltaria.aiface.bean.LtvRequestData
import com.eltaria.aiface.bean.RecordRequestData
import com.eltaria.aiface.bean.SwapCompRequestData
import com.eltaria.aiface.bean.TemplateRequestData
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DataMapUtils
import unnamed.HttpClient
import unnamed.ReportParamsBuilder
import unnamed.RequestBody
import unnamed.StringConstants
import unnamed.StringDecoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no fields; each request is assembled, sent and parsed within a single call.
 */
class AIFaceRepository {

    /**
     * 获取分类列表
     */
    suspend fun requestCategory(type: Int): List<AIFaceCategoryBean> {
        // The single-entry map carries the category type as the only business parameter;
        // DataMapUtils.buildJson merges it into the request created for the host.
        val caly = mapOf(
            StringDecoder.decode("").to(type)
        )
        // Catches Exception rather than RuntimeException, so any failure inside, from the failure
        // callback or from parsing, yields an empty list that callers cannot tell apart from a
        // server returning no categories.
        try {
            val baseRequest = ReportParamsBuilder.withHost(StringDecoder.decode(""))
            val baseCaly = DataMapUtils.buildJson(baseRequest, caly)
            // suspendCoroutine suspends until the callback fires; a continuation may be resumed
            // only once, so execute must call exactly one of onSuccess or onFailure, a single
            // time.
            val response = suspendCoroutine<Any?> { continuation ->
                baseCaly.execute(object : IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        // Only msg is kept and the error code is dropped; since the exception is
                        // caught below, the caller sees only the fallback value.
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
            // The response arrives as Any? and is turned back into text with toString before
            // fastjson parses it; under Kotlin's Any?.toString a null response becomes the text
            // "null".
            return JSON
                .parseObject(response.toString(), AIFaceCategoryList::class.java)
                .categoryList
        } catch (e: Exception) {
            return ArrayList()
        }
    }

    /**
     * 获取 ltv 的信息
     */
    suspend fun requestUserLtv(data: LtvRequestData): LtvBean? {
        // The bean is converted to a map before the try, so an exception thrown here reaches the
        // caller instead of turning into null.
        val dataMap = DataMapUtils.objectToMap(data)
        try {
            // Unlike the other calls, the host comes from StringConstants.bannerName() directly
            // rather than through ReportParamsBuilder.withHost.
            val baseRequest = DataMapUtils.buildJson(StringConstants.bannerName(), dataMap)
            val response = suspendCoroutine<Any?> { continuation ->
                baseRequest.execute(object : IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
            // fastjson parse errors are runtime exceptions, so they fall into the catch below
            // along with the IllegalArgumentException raised by onFailure.
            return JSON.parseObject(response.toString(), LtvBean::class.java)
        } catch (t: RuntimeException) {
            /** 不处理，返回 null */
            return null
        }
    }

    /**
     * 获取人脸替换图片状态
     */
    suspend fun requestSwap(srcPath: String, cmppresetId: String, templateId: String): AIFaceRequestSwapResult? {
        // The three arguments become the fields of a JSON object that is wrapped in RequestBody
        // and sent with post, whereas the map-based calls go through execute.
        val realItem = JSONObject().apply {
            put(StringDecoder.decode(""), srcPath)
            put(StringDecoder.decode(""), cmppresetId)
            put(StringDecoder.decode(""), templateId)
        }
        try {
            val baseCall = HttpClient
                .create(ReportParamsBuilder.withHost(StringDecoder.decode("")))
            val requestBody = RequestBody(realItem)
            val response = suspendCoroutine<Any?> { continuation ->
                baseCall.post(requestBody, object : IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
            // A failure reported through onFailure and a body that fastjson cannot parse both end
            // here as null, so callers learn only that the swap request did not succeed.
            return JSON.parseObject(response.toString(), AIFaceRequestSwapResult::class.java)
        } catch (t: RuntimeException) {
            return null
        }
    }

    /**
     * 获取批量人脸替换图片状态
     */
    suspend fun requestSwapBatch(sourcePath: String, type: String, templateIdList: ArrayList<String>): AIFaceRequestSwapResult? {
        // Gson turns the id list into JSON text, and that text is stored as a string field rather
        // than a nested array: ids a and b become the string ["a","b"] inside the object.
        val joinString = Gson().toJson(templateIdList)
        val realItem = JSONObject().apply {
            put(StringDecoder.decode(""), sourcePath)
            put(StringDecoder.decode(""), type)
            put(StringDecoder.decode(""), joinString)
        }
        // 以下拼接的文本未被使用
        StringDecoder.decode("")
        val logMessage = StringDecoder.decode("") + sourcePath + StringDecoder.decode("") + joinString

        try {
            // Same POST path as requestSwap, carrying the batch body built above.
            val baseCall = HttpClient
                .create(ReportParamsBuilder.withHost(StringDecoder.decode("")))
            val requestBody = RequestBody(realItem)
            val response = suspendCoroutine<Any?> { continuation ->
                baseCall.post(requestBody, object : IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }

            // The inner try covers only parsing and the outer one covers the request; both return
            // null, so the two kinds of failure look the same to the caller.
            try {
                StringDecoder.decode("")
                StringDecoder.decode("") + response
                return JSON.parseObject(response.toString(), AIFaceRequestSwapResult::class.java)
            } catch (tt: RuntimeException) {
                return null
            }
        } catch (t: RuntimeException) {
            return null
        }
    }

    /**
     * 判断头像是否可用
     */
    suspend fun requestPicCheck(value: String): AIFacePicCheckResult? {
        // 以下拼接的文本未被使用
        StringDecoder.decode("")
        StringDecoder.decode("") + value
        // The single value is wrapped in a one-element JSON array, so x is sent as ["x"] under one
        // request parameter.
        val realArray = JSONArray().put(value)
        try {
            // This request carries its data through param on the client and is sent with execute,
            // not as a POST body.
            val baseCall = HttpClient
                .create(ReportParamsBuilder.withHost(StringDecoder.decode("")))
                .param(StringDecoder.decode(""), realArray)
            val response = suspendCoroutine<Any?> { continuation ->
                baseCall.execute(object : IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
            return JSON.parseObject(response.toString(), AIFacePicCheckResult::class.java)
        } catch (t: RuntimeException) {
            /** 调用出错时返回 null */
            return null
        }
    }

    /**
     * 获取 ai face 模板列表
     */
    suspend fun requestPageFix(data: TemplateRequestData): AIFaceTemplateList? {
        // Same flow as requestSwapState, requestSwapRecord and requestPage: bean to map, merged
        // into the host request with buildJson, executed, then parsed, with only the result type
        // differing. It shares TemplateRequestData with requestPage but parses into
        // AIFaceTemplateList instead of AIFaceTemplatePage.
        val dataMap = DataMapUtils.objectToMap(data)
        try {
            val base = ReportParamsBuilder.withHost(StringDecoder.decode(""))
            val baseRequest = DataMapUtils.buildJson(base, dataMap)
            val response = suspendCoroutine<Any?> { continuation ->
                baseRequest.execute(object : IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
            // Returns null on any runtime failure, so unlike requestCategory a failed call and an
            // empty result stay distinguishable.
            return JSON.parseObject(response.toString(), AIFaceTemplateList::class.java)
        } catch (t: RuntimeException) {
            return null
        }
    }

    /**
     * 查询换脸结果
     */
    suspend fun requestSwapState(data: SwapCompRequestData): AIFaceSwapState? {
        // The query bean's fields are sent as parameters, and the parsed AIFaceSwapState is
        // returned as is, leaving any reading of its state to the caller.
        val dataMap = DataMapUtils.objectToMap(data)
        try {
            val base = ReportParamsBuilder.withHost(StringDecoder.decode(""))
            val baseRequest = DataMapUtils.buildJson(base, dataMap)
            val response = suspendCoroutine<Any?> { continuation ->
                baseRequest.execute(object : IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
            return JSON.parseObject(response.toString(), AIFaceSwapState::class.java)
        } catch (t: RuntimeException) {
            return null
        }
    }

    /**
     * 获取换脸记录列表
     */
    suspend fun requestSwapRecord(data: RecordRequestData): AIFaceRecordList? {
        val dataMap = DataMapUtils.objectToMap(data)
        try {
            val base = ReportParamsBuilder.withHost(StringDecoder.decode(""))
            val baseRequest = DataMapUtils.buildJson(base, dataMap)
            val response = suspendCoroutine<Any?> { continuation ->
                baseRequest.execute(object : IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
            // null here means the request or the parse failed, not that there are no records,
            // whenever the server sends a parsable body.
            return JSON.parseObject(response.toString(), AIFaceRecordList::class.java)
        } catch (t: RuntimeException) {
            return null
        }
    }

    /**
     * 获取 ai face 模板列表，分页接口
     */
    suspend fun requestPage(data: TemplateRequestData): AIFaceTemplatePage? {
        // Paged variant of requestPageFix; the page being asked for is set only by the fields of
        // data, since the repository keeps no paging position of its own.
        val dataMap = DataMapUtils.objectToMap(data)
        try {
            val base = ReportParamsBuilder.withHost(StringDecoder.decode(""))
            val baseRequest = DataMapUtils.buildJson(base, dataMap)
            val response = suspendCoroutine<Any?> { continuation ->
                baseRequest.execute(object : IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        continuation.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        continuation.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
            // The parsed page is handed back unchanged; moving to the next page means calling
            // again with updated request data.
            return JSON.parseObject(response.toString(), AIFaceTemplatePage::class.java)
        } catch (t: RuntimeException) {
            return null
        }
    }
}
