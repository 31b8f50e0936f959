/*
 * Handles a further page of themes by decrypting the response, URL-decoding it, parsing a
 * ThemeList and posting a non-empty list to the model's themeLiveData. A failed request only
 * clears the model's loadingMore flag.
 */
package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSON
import com.blizzard.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeList
import com.xiang.yun.encode.EncodeUtils
import java.net.URLDecoder
import unnamed.StringDecoder

class NextPageThemeListCallback(private val model: ThemeShowViewModel) : IResponse<Any> {
    override fun onSuccess(t: Any?) {
        val result = EncodeUtils.decryptByPublic(t.toString())

        val urlDecodeResult = URLDecoder.decode(result, StringDecoder.decode(""))

        val themeList = JSON.parseObject<ThemeList>(urlDecodeResult,
            ThemeList::class.java)
        themeList?.let { list ->
            list.hasNext = list.list != null && list.list.isNotEmpty()
            if (list.hasNext) {
                model.themeLiveData.postValue(list.list)
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        model.loadingMore = false
    }
}
