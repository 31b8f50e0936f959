package com.eltaria.aiface.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eltaria.aiface.bean.AIFaceCategoryBean
import com.eltaria.aiface.bean.AIFaceTemplatePreview
import com.eltaria.aiface.bean.TemplateRequestData
import com.eltaria.aiface.repository.AIFaceRepository
import kotlinx.coroutines.launch
import unnamed.AppDispatchers
import unnamed.CategoryChecker

/**
 * The AI-face categories and their templates, page by page (the server shuffles a category once and keeps that
 * order by the randomId it hands back).
 */
class AIFaceTemplateViewModel : ViewModel() {

    private val repository = AIFaceRepository()

    private val categoriesLiveData = MutableLiveData<List<AIFaceCategoryBean>>()
    val categories: LiveData<List<AIFaceCategoryBean>> = categoriesLiveData

    private val pageLiveData = MutableLiveData<List<AIFaceTemplatePreview>>()

    /** Each loaded page of templates (the next page on load-more, the first on a reload). */
    val previews: LiveData<List<AIFaceTemplatePreview>> = pageLiveData
    val templatesLiveData: LiveData<List<AIFaceTemplatePreview>> = pageLiveData

    private val primaryLiveData = MutableLiveData<List<AIFaceTemplatePreview>>()

    private var currentPage = 0
    private var totalPages = 1
    private var randomId = -1

    fun loadCategories() {
        viewModelScope.launch(AppDispatchers.io) {
            val list = repository.requestCategory(CATEGORY_TYPE)
            CategoryChecker.update(list)
            categoriesLiveData.postValue(list)
        }
    }

    /** Page [page] of the category; 0 starts it again, -1 (the default) goes on with the next page. */
    fun loadTemplates(categoryId: Int, page: Int = -1) {
        if (page == 0) {
            currentPage = 0
            randomId = -1
        }
        val pageNo = if (page > 0) page else currentPage + 1
        viewModelScope.launch(AppDispatchers.io) {
            val result = repository.requestPage(TemplateRequestData(categoryId, pageNo, PAGE_SIZE, randomId))
            val list = result?.page
            if (result != null && list != null) {
                randomId = result.randomId
                currentPage = list.currPage
                totalPages = list.pages
            }
            pageLiveData.postValue(list?.list ?: emptyList())
        }
    }

    fun currentPage() = currentPage

    fun totalPages() = totalPages

    /** Goes on from page [page] of the category (the page the template list had reached). */
    fun selectTab(page: Int) {
        if (page >= 0) currentPage = page
    }

    fun primaryPreview(): LiveData<List<AIFaceTemplatePreview>> = primaryLiveData

    /** The first [count] templates of the first category. */
    fun loadPreviews(count: Int, callback: (List<AIFaceTemplatePreview>) -> Unit) {
        viewModelScope.launch(AppDispatchers.io) {
            val category = repository.requestCategory(CATEGORY_TYPE).firstOrNull()
            val templates = category?.let {
                repository.requestPage(TemplateRequestData(it.id, 1, count, -1))?.page?.list?.take(count)
            }.orEmpty()
            launch(AppDispatchers.main) { callback(templates) }
        }
    }

    fun clearPreviews() {
        primaryLiveData.postValue(emptyList())
    }

    companion object {
        /** The categories of the AI-face templates. */
        const val CATEGORY_TYPE = 1
        const val PAGE_SIZE = 10
    }
}
