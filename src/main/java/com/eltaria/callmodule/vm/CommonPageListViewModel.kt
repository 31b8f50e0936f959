/*
 * Loads theme pages from the server for one category and publishes each non-empty page through
 * themeLiveData. Each getNextPageThemeList call launches a coroutine that increments currentPage
 * and sends it with pageText, themeType and fixed paging values. It then decrypts, URL-decodes and
 * parses the response into ThemeList. On success the page number is overwritten by the server's
 * currPage; on failure only loading is reset. The companion fields are shared by every instance,
 * unlike the per-instance paging fields.
 */
package com.eltaria.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.blizzard.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeList
import com.xiang.yun.encode.EncodeUtils
import java.net.URLDecoder
import unnamed.AppDispatchers
import kotlinx.coroutines.Job as BaseEventSource
import unnamed.HttpClient
import unnamed.ReportParamsBuilder
import unnamed.StringConstants
import unnamed.StringDecoder
import kotlinx.coroutines.launch

class CommonPageListViewModel : ViewModel() {
    companion object {
        /**
         * Lives in the companion object, so every instance of this view model sees the same list.
         */
        var themeList: MutableList<ThemeData> = ArrayList()
        /**
         * -1 means no theme index has been set yet.
         */
        var currentThemeIndex = -1                               //当前应用主题index
    }

    /**
     * Incremented before each request, so the first request from 0 asks for page 1.
     */
    var currentPage: Long = 0
    var loading = false
    val themeLiveData: MutableLiveData<List<ThemeData>> by lazy { MutableLiveData() }

    /** 内部修改变量数据 **/
    var pageText = ""
    var keyword = ""
    var startPage = 1                                                 //开始请求页码
    var maxPage = 1
    var themeType: Int = 1

    /** The theme the player opens at: the first of the loaded page. */
    fun getSelectData(): String = themeLiveData.value?.firstOrNull()?.id ?: ""

    /** The shown category's name. */
    fun getExtraData(): String = keyword

    /**
     * 获取下一页主题列表
     */
    fun getNextPageThemeList(): BaseEventSource {
        // Returns the Job so callers can cancel the request or wait for it.
        return viewModelScope.launch(AppDispatchers.Default) {
            loading = true
            // A pageText that isn't a number is sent as null. ++currentPage changes the field
            // before any response arrives, so a failed request still leaves the page advanced.
            HttpClient.request(ReportParamsBuilder.withHost(StringConstants.hostName()))
                .addParam(StringDecoder.decode(""), pageText.toIntOrNull())
                .addParam(StringDecoder.decode(""), false)
                .addParam(StringDecoder.decode(""), ++currentPage)
                .addParam(StringDecoder.decode(""), 20)
                .addParam(StringDecoder.decode(""), themeType)
                .addParam(StringDecoder.decode(""), 1).execute(object : IResponse<Any> {
                    override fun onSuccess(data: Any?) {
                        // The payload is decrypted with EncodeUtils.decryptByPublic, URL-decoded,
                        // and only then parsed as JSON into ThemeList.
                        val result = JSON.parseObject(
                            URLDecoder.decode(
                                EncodeUtils.decryptByPublic(data.toString()),
                                StringDecoder.decode("")
                            ), ThemeList::class.java)
                        result?.run {
                            // Taking the server's page number means the next ++currentPage
                            // continues from the page the server reported.
                            currentPage = this.currPage.toLong()
                            val data = this.list
                            hasNext = !data.isNullOrEmpty()
                            // A null or empty list posts nothing, so observers keep the last page
                            // they received.
                            if (hasNext) themeLiveData.postValue(this.list)
                        }
                    }

                    override fun onFailure(
                        errorCode: String?,
                        errorMessage: String?
                    ) {
                        loading = false
                    }

                })
        }
    }
}
