/*
 * Handles a theme list response by decrypting and URL-decoding the payload and parsing it into a
 * ThemeList. If the list has items, it posts them to the model's themeLiveData and saves them
 * through ThemeRepository under the model's categoryId and pageNumber. Failures are ignored.
 */
package com.eltaria.callmodule.vm

import com.alibaba.fastjson.JSON
import com.blizzard.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeList
import com.xiang.yun.encode.EncodeUtils
import java.net.URLDecoder
import unnamed.StringDecoder
import unnamed.ThemeRepository

class ThemeListCallback(private val model: ThemeShowViewModel) : IResponse<Any> {
    override fun onSuccess(t: Any?) {

        val result = EncodeUtils.decryptByPublic(t.toString())

        val urlDecodeResult = URLDecoder.decode(result, StringDecoder.decode(""))

        val themeList = JSON.parseObject<ThemeList>(urlDecodeResult,
            ThemeList::class.java)
        themeList?.let { list ->
            if (list.list == null || list.list.isEmpty()) list.hasNext = false
            else {
                model.themeLiveData.postValue(list.list)
                val repository = ThemeRepository
                // Saving runs after posting, so the list is already posted before it is stored.
                repository.saveClassifyThemes(list.list,model.categoryId,model.pageNumber)
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {


    }
}
