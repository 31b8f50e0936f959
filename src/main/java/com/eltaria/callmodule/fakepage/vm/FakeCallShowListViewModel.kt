package com.eltaria.callmodule.fakepage.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.fakepage.bean.CategoryBean
import com.eltaria.callmodule.repository.ThemeDataRepository
import com.eltaria.callmodule.repository.ThemeRequestData
import kotlinx.coroutines.launch
import unnamed.AppDispatchers

/**
 * The landing pages' lists, from [ThemeDataRepository]: the categories of a tab, and the pages of a category's
 * themes (the video list's and the category detail's). A page that can't be had comes as an empty list.
 */
class FakeCallShowListViewModel : ViewModel() {

    private val repository = ThemeDataRepository()
    private val categoryList = MutableLiveData<List<CategoryBean>>()
    private val themeList = MutableLiveData<List<ThemeData>>()
    private val callShowList = MutableLiveData<List<ThemeData>>()
    private var initialCategoryId = -1
    private var currentPage = 1

    fun setInitialCategoryId(categoryId: Int) {
        initialCategoryId = categoryId
    }

    fun getCategoryListLiveData(): LiveData<List<CategoryBean>> = categoryList

    fun getThemeListLiveData(): LiveData<List<ThemeData>> = themeList

    fun getCallShowListLiveData(): LiveData<List<ThemeData>> = callShowList

    /** The page the next load-more asks for. */
    fun getCurrentPage(): Int = currentPage

    fun getNextPage(): Int = currentPage

    fun loadCategories(tabId: Int) = viewModelScope.launch(AppDispatchers.Default) {
        categoryList.postValue(repository.requestRealPageCategory(tabId))
    }

    fun loadThemes(categoryId: Int, page: Int, type: Int, pageSize: Int) = viewModelScope.launch(AppDispatchers.Default) {
        themeList.postValue(requestPage(ThemeRequestData(categoryId, false, page, pageSize, type, 0)))
    }

    /** A page of the category's themes for the landing page [pageNumber]; [loadSize] is how many a load shows. */
    fun loadList(pageNumber: Int, page: Int = 1, categoryId: Int, loadSize: Int, pageSize: Int) =
        viewModelScope.launch(AppDispatchers.Default) {
            callShowList.postValue(requestPage(ThemeRequestData(categoryId, false, page, pageSize, 0, pageNumber)).take(loadSize))
        }

    private suspend fun requestPage(request: ThemeRequestData): List<ThemeData> {
        val list = runCatching { repository.requestRealPageTheme(request)?.list }.getOrNull().orEmpty()
        if (list.isNotEmpty()) {
            currentPage = request.pageNum + 1
        }
        return list
    }
}
