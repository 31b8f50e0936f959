/*
 * Fetches theme lists and category lists over the network, turning callback-based requests into
 * suspend functions. Each method builds a request from a host and a parameter map, enqueues it,
 * and suspends until the callback either resumes with the raw response or throws. Theme responses
 * are decrypted, URL-decoded, then parsed as JSON into ThemeList. Category responses are parsed
 * directly as a JSON array, and any exception becomes an empty list. The autoChangeUrlTo methods
 * repeat the same steps against hosts taken from StringConstants.
 */
package com.eltaria.callmodule.repository

import com.alibaba.fastjson.JSON
import com.blizzard.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callmodule.fakepage.bean.CategoryBean
import com.xiang.yun.encode.EncodeUtils
import java.net.URLDecoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import unnamed.DataMapUtils
import unnamed.ReportParamsBuilder
import unnamed.StringConstants
import unnamed.StringDecoder

class ThemeDataRepository {

    /**
     * Failures here are not caught, unlike the category requests, so an onFailure callback reaches
     * the caller as IllegalArgumentException.
     */
    suspend fun requestRealPageTheme(netRequestData: ThemeRequestData): ThemeList? {
        // The fields of the request object become the query parameters.
        val queryParams = DataMapUtils.objectToMap(netRequestData)
        val request = DataMapUtils.buildJson(ReportParamsBuilder.withHost(StringDecoder.decode("")), queryParams)
        // suspendCoroutine pauses until one callback resumes it: onSuccess hands back the raw
        // response, and onFailure raises the exception inside this coroutine.
        val response = suspendCoroutine<Any?> {
            request.enqueue(object : IResponse<Any?> {
                override fun onSuccess(response: Any?) {
                    it.resume(response)
                }

                override fun onFailure(code: String?, msg: String?) {
                    it.resumeWithException(IllegalArgumentException(msg))
                }
            })
        }
        // The response text is decrypted first, and convert then URL-decodes and parses it, with
        // the target type inferred as ThemeList from the return type.
        return convert(EncodeUtils.decryptByPublic(response.toString()))
    }

    suspend fun requestRealPageCategory(
        tabId: Int
    ): List<CategoryBean> {
        var result: List<CategoryBean>
        val param = mapOf(StringDecoder.decode("") to tabId)
        try {
            val request =
                DataMapUtils.buildJson(ReportParamsBuilder.withHost(StringDecoder.decode("")), param)

            val response = suspendCoroutine<Any?> {
                request.enqueue(object : IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        it.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        it.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
            // The response text is parsed as a JSON array of CategoryBean objects.
            result = JSON.parseArray(response.toString(), CategoryBean::class.java)
        } catch (e: Exception) {
            // Any exception, whether a failed request or malformed JSON, ends in an empty list, so
            // callers see an empty category list rather than an error.
            result = mutableListOf()
        }
        return result
    }

    suspend fun autoChangeUrlToRequestCategory(
        tabId: Int
    ): List<CategoryBean> {
        var result: List<CategoryBean>
        val param = mapOf(StringDecoder.decode("") to tabId)
        try {
            val request =
                DataMapUtils.buildJson(ReportParamsBuilder.withHost(StringConstants.pickLaunchText()), param)

            val response = suspendCoroutine<Any?> {
                request.enqueue(object : IResponse<Any?> {
                    override fun onSuccess(response: Any?) {
                        it.resume(response)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        it.resumeWithException(IllegalArgumentException(msg))
                    }
                })
            }
            result = JSON.parseArray(response.toString(), CategoryBean::class.java)
        } catch (e: Exception) {
            result = mutableListOf()
        }
        return result
    }

    suspend fun autoChangeUrlToRequestTheme(netRequestData: ThemeRequestData): ThemeList? {
        val queryParams = DataMapUtils.objectToMap(netRequestData)
        // This follows the same flow as requestRealPageTheme, with the host taken from
        // StringConstants.hostName().
        val request = DataMapUtils.buildJson(ReportParamsBuilder.withHost(StringConstants.hostName()), queryParams)
        val response = suspendCoroutine<Any?> {
            request.enqueue(object : IResponse<Any?> {
                override fun onSuccess(response: Any?) {
                    it.resume(response)
                }

                override fun onFailure(code: String?, msg: String?) {
                    it.resumeWithException(IllegalArgumentException(msg))
                }
            })
        }
        return convert(EncodeUtils.decryptByPublic(response.toString()))
    }

    /**
     * Because T is reified, T::class.java tells fastjson the target class at runtime, and the
     * charset name for URL-decoding comes from StringDecoder.
     */
    private inline fun <reified T> convert(decode: String): T? {
        return JSON.parseObject(
            URLDecoder.decode(
                decode,
                StringDecoder.decode("")
            ), T::class.java
        )
    }
}
