/*
 * Loads paged theme lists from a remote endpoint and publishes them through LiveData for the
 * screen that observes this ViewModel. Each response is decrypted with a public key, URL-decoded
 * and parsed with fastjson into a ThemeList. getThemeList fetches one category, and on the first
 * open ever it prepends a seed request. getNextPageThemeList appends further pages to the
 * companion-level lists, which every instance shares. Boolean guards keep overlapping next-page
 * loads and liked-theme refreshes from running together, and they are cleared again in the
 * response callbacks.
 */
package com.eltaria.callmodule.vm

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.base.live.Live
import com.blizzard.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callmodule.data.model.TopTab
import com.xiang.yun.encode.EncodeUtils

import java.net.URLDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.SdkInitializer
import unnamed.FeatureFlags
import unnamed.HttpClient
import unnamed.KeyValueStore2
import unnamed.StringConstants
import unnamed.StringDecoder
import unnamed.ThemeRepository
import unnamed.ReportParamsBuilder
import unnamed.VideoFileHelper

class ThemeListViewModel : ViewModel() {
    /**
     * Copied from currentPage at the start of each next-page request and sent as one of its
     * parameters.
     */
    private var category = 0
    /**
     * Set before a next-page request is enqueued and cleared in both callbacks, so a second call
     * returns early while one is in flight.
     */
    var loadingMore = false
    private var loading = false
    /**
     * Receives true only when a next-page response was parsed, had more than one item and set
     * firstLoad; otherwise receives false.
     */
    val nextThemeLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Holds the category id: getThemeList assigns it directly, and loadOldPeopleThemeData assigns
     * it again after a successful response.
     */
    var currentPage = 0
    var likeCount = 0

    var startPage = 1
    var pageCount = 1

    /**
     * Sent as a request parameter; after a parsed response it becomes currPage + 1, so currPage 2
     * makes the next request send 3.
     */
    var totalPages = 1

    /**
     * Carries a position, the last category id as text and a decoded string to observers of the
     * like state.
     */
    val likeState = Live<Triple<Int, String, String>>()
    fun getNextPageThemeList(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Runs before the loadingMore check, so even a skipped call updates category.
            category = currentPage
            if (loadingMore) return@launch
            // firstLoad is false once a previous page returned one item or none, so later calls
            // post false without issuing a request.
            if (!firstLoad) {
                nextThemeLiveData.postValue(false)
                ToastUtils.showShort(StringDecoder.decode(""))
                return@launch
            }
            ToastUtils.showShort(StringDecoder.decode(""))
            loadingMore = true
            // The ++ on the shared currentCategory runs before it is sent; starting from 1, the
            // first request sends 2.
            HttpClient.request(ReportParamsBuilder.withHost(StringConstants.hostName()))
                .param(StringDecoder.decode(""), category)
                .param(StringDecoder.decode(""), false)
                .param(StringDecoder.decode(""), ++currentCategory)
                .param(StringDecoder.decode(""), 18)
                .param(StringDecoder.decode(""), 1)
                .enqueue(object : IResponse<Any?> {
                    override fun onSuccess(t: Any?) {
                        // Cleared before parsing finishes, so a new request can start while this
                        // response is still being processed.
                        loadingMore = false
                        viewModelScope.launch(Dispatchers.IO) {
                            val response: ThemeList? = JSON.parseObject(
                                URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()), StringDecoder.decode("")),
                                ThemeList::class.java
                            )
                            if (response != null) {
                                // True only when the list is non-null and holds at least two
                                // items.
                                firstLoad =
                                    (!response.list.isNullOrEmpty() == true) && response.list.size > 1
                                // Clamps to 18 items: a 25-item list gives 18, and a 7-item list
                                // gives 7.
                                val maxItem =
                                    if (response.list.orEmpty().size > 18) 18 else response.list.orEmpty().size
                                if (firstLoad) {
                                    // With the flag on, only the first maxItem items are kept and
                                    // some get type 6; with the flag off, the whole list is
                                    // appended unchanged.
                                    if (FeatureFlags.isEnabled()) {
                                        // subList is a view over response.list, and the type is
                                        // set on the ThemeData objects themselves, so both
                                        // companion lists hold the marked objects.
                                        val toMutableList =
                                            response.list.subList(
                                                0,
                                                maxItem
                                            )
                                        var i = 0
                                        val size = toMutableList.size
                                        // Items at index 5 and at every sixth position get type 6
                                        while (i < size) {
                                            val next = i + 1
                                            if (i % 5 == 0 && i == 5) {
                                                toMutableList[i].type = 6
                                            } else if (next % 6 == 0) {
                                                toMutableList[i].type = 6
                                            }
                                            i = next
                                        }
                                        // Both shared lists grow by the same items; postLikeState
                                        // later checks pagedThemes for emptiness.
                                        pagedThemes.addAll(toMutableList)
                                        cachedThemes.addAll(toMutableList)
                                    } else {
                                        pagedThemes.addAll(response.list)
                                        cachedThemes.addAll(response.list)
                                    }
                                }
                            }
                            // postValue can be called from any thread, so switching dispatchers
                            // does not change delivery.
                            withContext(Dispatchers.Default) {
                                nextThemeLiveData.postValue(
                                    response != null &&
                                            response.list.orEmpty().size > 1 &&
                                            firstLoad
                                )
                            }
                        }
                    }

                    // currentCategory stays incremented after a failure, so the next call requests
                    // the following value.
                    override fun onFailure(code: String?, msg: String?) {
                        loadingMore = false
                        nextThemeLiveData.postValue(false)
                    }
                })
        }
    }

    val themeLiveData: MutableLiveData<List<ThemeData>> by lazy { MutableLiveData<List<ThemeData>>() }

    private val _themeListData = MutableLiveData<List<ThemeData>>()
    val themeListData: LiveData<List<ThemeData>> = _themeListData

    /**
     * Hands the parsed list to the callback; a null parse result or a failed request passes an
     * empty list instead.
     */
    @WorkerThread
    private fun loadThemes(function: (List<ThemeData>) -> Unit) {
        HttpClient.request(ReportParamsBuilder.withHost(StringConstants.hostName()))
            .param(StringDecoder.decode(""), currentPage)
            .param(StringDecoder.decode(""), true)
            .param(StringDecoder.decode(""), 1)
            .param(StringDecoder.decode(""), 3)
            .param(StringDecoder.decode(""), pageCount)
            .param(StringDecoder.decode(""), 1)
            .enqueue(object : IResponse<Any?> {
                override fun onSuccess(t: Any?) {
                    JSON.parseObject(
                        URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()), StringDecoder.decode("")),
                        ThemeList::class.java
                    )?.also {
                        function(it.list)
                    } ?: function(arrayListOf())
                }

                override fun onFailure(code: String?, msg: String?) {
                    function(arrayListOf())
                }
            })
    }

    /**
     * Fetches one page for categoryId and posts it appended to the seed themes, which come first
     * in the result.
     */
    private fun loadOldPeopleThemeData(categoryId: Int, themes: List<ThemeData> = ArrayList()) {
        // Copies the seed list, so the caller's list is not modified by the appends below.
        val resultList = ArrayList<ThemeData>()
        resultList.addAll(themes)
        HttpClient.request(ReportParamsBuilder.withHost(StringConstants.hostName()))
            .param(StringDecoder.decode(""), currentPage)
            .param(StringDecoder.decode(""), false)
            .param(StringDecoder.decode(""), totalPages)
            .param(StringDecoder.decode(""), 18)
            .param(StringDecoder.decode(""), pageCount)
            .param(StringDecoder.decode(""), 1)
            .enqueue(object : IResponse<Any?> {
                override fun onSuccess(t: Any?) {
                    viewModelScope.launch(Dispatchers.IO) {
                        val themeList = JSON.parseObject(
                            URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()), StringDecoder.decode("")),
                            ThemeList::class.java
                        )
                        if (themeList != null) {
                            // On an empty page, hasNext is cleared on the parsed object and only
                            // the seed themes are posted.
                            if (themeList.list.isNullOrEmpty()) {
                                themeList.hasNext = false
                                _themeListData.postValue(resultList)
                            } else {
                                resultList.addAll(themeList.list)
                                _themeListData.postValue(resultList)
                            }
                            // Runs after any non-null parse, empty or not; a null parse posts
                            // nothing and leaves the paging state untouched.
                            currentPage = categoryId
                            totalPages = themeList.currPage + 1
                        }
                    }
                }

                // A failed request still posts the seed themes, so observers get the first-open
                // results.
                override fun onFailure(code: String?, msg: String?) {
                    _themeListData.postValue(resultList)
                }
            })
    }

    /**
     * A totalPages of -1 keeps the stored value; any other value replaces it before the request.
     */
    fun getThemeList(categoryId: Int, totalPages: Int = -1) {
        val key: String = cacheKey
        // A missing key reads as true, so only the very first call on a device takes the
        // seed-request path.
        val isFirstOpen = KeyValueStore2.getBoolean(key, true)
        currentPage = categoryId
        if (totalPages != -1) this.totalPages = totalPages
        lastCategoryId = categoryId
        // The flag is written false before the requests run, so a failure here does not repeat the
        // seed request on the next call.
        if (isFirstOpen) {
            KeyValueStore2.putBoolean(key, false)
            StringDecoder.decode("")
            viewModelScope.launch(Dispatchers.IO) {
                // Chains the two requests: the seed list from loadThemes becomes the prefix of the
                // category page.
                loadThemes { loadOldPeopleThemeData(categoryId, it) }
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                loadOldPeopleThemeData(categoryId)
            }
        }
    }

    /**
     * Posts only in debug mode, and only when pagedThemes already holds items; the position is
     * always 0.
     */
    fun postLikeState() {
        if (SdkInitializer.isDebugMode())
            pagedThemes.takeIf { it.isNotEmpty() }?.apply {
                likeState.setValue(
                    Triple(
                        0,
                        lastCategoryId.toString(),
                        StringDecoder.decode("")
                    )
                )
            }
    }


    /**
     * Replaces the shared theme cache with the liked themes on an IO coroutine; calls made while
     * one runs return at once.
     */
    fun initLikeThemeListData(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (loading) return@launch
            loading = true
            ThemeRepository.getLikedThemes().apply {
                // Cleared first, so the cache holds exactly the repository's current liked themes.
                VideoFileHelper.themeCache.clear()
                VideoFileHelper.themeCache.addAll(this)
            }
            loading = false
        }
    }

    /**
     * Starts true, so the first getNextPageThemeList call issues a request; each response then
     * updates it.
     */
    private var firstLoad = true

    var topTabs: List<TopTab> = arrayListOf()

    companion object {
        // Key of the first-open flag
        val cacheKey = StringDecoder.decode("")
        // Companion state is shared by every instance and outlives any single ViewModel; only this
        // class can reassign the lists.
        var cachedThemes: MutableList<ThemeData> = mutableListOf()
            private set
        var pagedThemes: MutableList<ThemeData> = mutableListOf()
            private set
        private val emptyThemes: List<ThemeData> = ArrayList()
        // Starts at 1 and is incremented by each next-page request, including ones that fail.
        var currentCategory = 1
        var searchText = ""
        // Written by getThemeList and read by postLikeState.
        private var lastCategoryId = 1
        private var requestParams: MutableMap<String, String> = mutableMapOf()
    }
}
