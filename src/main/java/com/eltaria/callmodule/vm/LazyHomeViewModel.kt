package com.eltaria.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blizzard.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.WallPaperCategoryBean
import unnamed.HttpClient
import unnamed.ReportParamsBuilder

/** The call-show home's categories of a theme type, from the server; an empty list when they can't be had. */
class LazyHomeViewModel : ViewModel() {

    private val categoryList = MutableLiveData<List<WallPaperCategoryBean>>()

    fun getCategoryList(): LiveData<List<WallPaperCategoryBean>>? = categoryList

    fun loadCategoryList(type: Int) {
        HttpClient.post(ReportParamsBuilder.withHost(CATEGORY_PATH))
            .param("type", type)
            .enqueue(object : IResponse<List<WallPaperCategoryBean>> {
                override fun onSuccess(t: List<WallPaperCategoryBean>?) {
                    categoryList.postValue(t.orEmpty())
                }

                override fun onFailure(code: String?, msg: String?) {
                    categoryList.postValue(emptyList())
                }
            })
    }

    companion object {
        const val CATEGORY_PATH = "api/callshow/categories"
    }
}
