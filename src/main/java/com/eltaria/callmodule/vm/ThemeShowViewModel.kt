/*
 * Loads pages of call-show themes and applies, downloads or sets a chosen theme as wallpaper. A
 * theme list comes from an in-memory list, the local cache or a POST request, checked in that
 * order. A network reply is decrypted with EncodeUtils.decryptByPublic, URL-decoded, parsed into
 * ThemeList, posted to themeLiveData and cached by categoryId and pageNumber. The fields
 * categoryId, pageNumber, pageSize, sortType, hasMore and loadingMore are shared by every list
 * method and drive paging. The download methods need theme to be set first; they collect
 * CallShowRepository flows and report the result through the boolean LiveData fields.
 */
package com.eltaria.callmodule.vm

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.base.live.Live
import com.blizzard.tool.network.response.IResponse
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.data.model.ThemeList
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.xiang.yun.encode.EncodeUtils
import io.objectbox.query.QueryBuilder
import java.net.URLDecoder
import unnamed.AppDispatchers
import unnamed.SdkInitializer
import unnamed.HttpClient
import unnamed.PermissionsBuilder
import unnamed.ReportParamsBuilder
import unnamed.StringConstants
import unnamed.StringDecoder
import unnamed.ThemeRepository
import unnamed.VideoFileHelper
import kotlinx.coroutines.launch

class ThemeShowViewModel : ViewModel() {

    var loading = false
    /**
     * Stops getNextPageThemeList from sending overlapping requests. It is set before that request
     * and cleared in its onSuccess and onFailure, and also in loadThemeList's onFailure.
     */
    var loadingMore = false
    var wechatPending = false
    val repository = CallShowRepository()
    /**
     * Each post carries one page or one cached list, not an accumulated list. Posts use postValue
     * because the loaders run off the main thread.
     */
    val themeLiveData by lazy {
        MutableLiveData<List<ThemeData>>()
    }
    val setThemeLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    val setWechatShowLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    val setWallpaperLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    val setRingLiveData by lazy {
        MutableLiveData<Boolean>()
    }
    val downloadLiveData by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Receives the current firstSetTheme value when downVideo finishes for a theme that has no
     * contacts.
     */
    val firstSetThemeLiveData by lazy { MutableLiveData<Boolean>() }
    val refreshLive = Live<Boolean>()

    /**
     * Sets refreshLive only when id equals one of the two decoded constants; any other id does
     * nothing.
     */
    fun requestRefresh(id: String) {
        if (id == StringDecoder.decode("") || id == StringDecoder.decode("")) {
            refreshLive.value = true
        }
    }

    /**
     * Runs on AppDispatchers.Default. If the in-memory list or the cache supplies data, no request
     * is sent.
     */
    fun fetchThemeList(refreshData: Boolean = false) = viewModelScope.launch(AppDispatchers.Default) {
        // Every category except the album directory and two decoded ids reuses
        // ThemeListViewModel.pagedThemes when it is non-empty.
        if (
            categoryId != VideoFileHelper.albumDirectory() &&
            categoryId != StringDecoder.decode("") &&
            categoryId != StringDecoder.decode("")
        ) {
            if (ThemeListViewModel.pagedThemes?.isNotEmpty() == true) {
                themeLiveData.postValue(ThemeListViewModel.pagedThemes)
                return@launch
            }
        }
        // One decoded id reads liked themes. Another sets hasMore to false and returns without
        // posting. Any other id reads cached page 1 of categoryId.
        val history = when (categoryId) {
            StringDecoder.decode("") -> ThemeRepository.getLikedThemes()
            StringDecoder.decode("") -> {
                hasMore = false
                return@launch
            }
            else -> ThemeRepository.getThemesByClassifyAndPage(categoryId, 1L)
        }
        // Cached data wins unless refreshData is true. A non-empty list always makes hasMore true
        // here.
        if (history.isNotEmpty()  && !refreshData) {
            hasMore = history.size > 0
            themeLiveData.postValue(history)
        } else {
            // The current pageNumber is sent without being incremented. A non-numeric categoryId
            // is sent as null through toIntOrNull.
            HttpClient.post(ReportParamsBuilder.withHost(StringConstants.hostName()))
                .param(StringDecoder.decode(""), categoryId.toIntOrNull())
                .param(StringDecoder.decode(""), false)
                .param(StringDecoder.decode(""), pageNumber)
                .param(StringDecoder.decode(""), 18)
                .param(StringDecoder.decode(""), pageSize)
                .enqueue(object : IResponse<Any?> {
                    override fun onSuccess(data: Any?) {
                        val resp = JSON.parseObject(
                            URLDecoder.decode(EncodeUtils.decryptByPublic(data.toString()), StringDecoder.decode("")),
                            ThemeList::class.java
                        )

                        // Posted before the emptiness check, so observers can receive an empty or
                        // null list.
                        themeLiveData.postValue(resp.list)

                        if (resp.list.isNullOrEmpty()) {
                            resp.hasNext = false
                        } else {
                            // Cached under the current pageNumber. While that is 1, a later
                            // fetchThemeList without refresh reads it back through the page-1
                            // lookup above.
                            ThemeRepository.saveClassifyThemes(resp.list, categoryId, pageNumber)
                        }
                    }

                    // A failed request posts nothing and leaves every flag unchanged.
                    override fun onFailure(code: String?, error: String?) { }
                })
        }
    }

    /**
     * Must be assigned before downloadVideoInAlbum, isCurrentTheme, isCurrentWechatTheme or
     * setWechatShow(true), because these read it without checking. The other download and apply
     * methods return early when it is unset.
     */
    lateinit var theme: ThemeData
    var videoId = ""
    var categoryId = ""
    var currentPage = 1
    var downloadEnabled = true
    var autoLoad = true
    var firstSetTheme = true
    /**
     * An empty list means the theme is set globally. A non-empty list makes downVideo choose the
     * contact path and post to setThemeLiveData.
     */
    var contactList = arrayListOf<ContactInfo>()
    var themeList = arrayListOf<ThemeData>()
    /**
     * Starts at 1. getNextPageThemeList increments it before sending, so its first call asks for
     * page 2.
     */
    var pageNumber: Long = 1
    /**
     * Sent with every list request; applySortType overwrites it before loading.
     */
    var pageSize = 1

    var hasMore = true
    /**
     * Chooses the applySortType branch and whether the extra sort parameter is 5 or
     * fallbackPageSize.
     */
    var sortType: String = ""
    var tabName: String = ""
    var fallbackPageSize: Int = 1
    var selectedPosition: Int = -1
    var wallpaperUrl = ""
    var downloadPath: String = ""

    fun hasTheme() = ::theme.isInitialized

    /**
     * Same flow as fetchThemeList, but it runs on the caller's thread. Its cache source is
     * CommonPageListViewModel.themeList, and it adds a sort parameter.
     */
    fun loadThemeList(refreshData: Boolean = false) {
        val history = CommonPageListViewModel.themeList
        if (history.isNotEmpty() && !refreshData) {
            hasMore = history.size > 0
            themeLiveData.postValue(history)
        } else {
            HttpClient.post(ReportParamsBuilder.withHost(StringConstants.hostName()))
                .param(StringDecoder.decode(""), categoryId.toIntOrNull())
                .param(StringDecoder.decode(""), false)
                .param(StringDecoder.decode(""), pageNumber)
                .param(StringDecoder.decode(""), 18)
                .param(StringDecoder.decode(""), pageSize)
                .param(StringDecoder.decode(""), if (sortType == StringDecoder.decode("")) 5 else fallbackPageSize)
                .enqueue(object : IResponse<Any> {
                    override fun onSuccess(data: Any?) {
                        val resp: ThemeList? = JSON.parseObject(
                            URLDecoder.decode(EncodeUtils.decryptByPublic(data.toString()), StringDecoder.decode("")),
                            ThemeList::class.java
                        )
                        StringDecoder.decode("")
                        JSON.toJSONString(resp)
                        // A null or empty reply posts nothing. Only the reply's own hasNext is
                        // cleared; this view model's hasMore stays unchanged.
                        if (resp != null) {
                            if (resp.list.isNullOrEmpty()) {
                                resp.hasNext = false
                            } else {
                                themeLiveData.postValue(resp.list)
                                ThemeRepository.saveClassifyThemes(resp.list, categoryId, pageNumber)
                            }
                        }
                    }

                    // Clears loadingMore so a later getNextPageThemeList call is not blocked.
                    override fun onFailure(code: String?, error: String?) {
                        loadingMore = false
                    }
                })
        }
    }

    /**
     * Fire-and-forget report of vId, restId and eventCode; the reply and any failure are ignored.
     */
    fun uploadLog(vId: Long, restId: Long, eventCode: String, eventMsg: String) {
        HttpClient.post(ReportParamsBuilder.withHost(StringDecoder.decode("")))
            .param(StringDecoder.decode(""), StringDecoder.decode(""))
            .param(StringDecoder.decode(""), vId)
            .param(StringDecoder.decode(""), restId)
            .param(StringDecoder.decode(""), eventCode)
            .enqueue(object : IResponse<Any?> {
                override fun onSuccess(data: Any?) {
                }

                override fun onFailure(code: String?, error: String?) {
                }
            })
    }

    fun getNextPageThemeList() = viewModelScope.launch(AppDispatchers.Default) {
        // The two guards make repeated scroll triggers harmless: only one request runs at a time,
        // and none runs after an empty page.
        if (loadingMore) return@launch
        if (!hasMore) return@launch

        loadingMore = true
        HttpClient.post(ReportParamsBuilder.withHost(StringConstants.hostName()))
            .param(StringDecoder.decode(""), categoryId.toIntOrNull())
            .param(StringDecoder.decode(""), false)
            .param(StringDecoder.decode(""), ++pageNumber)
            .param(StringDecoder.decode(""), 18)
            .param(StringDecoder.decode(""), pageSize)
            .param(StringDecoder.decode(""), if (sortType == StringDecoder.decode("")) 5 else fallbackPageSize)
            .enqueue(object : IResponse<Any?> {
                override fun onSuccess(data: Any?) {
                    // Cleared first so the next page can be requested as soon as this reply
                    // arrives.
                    loadingMore = false
                    val resp = JSON.parseObject(
                        URLDecoder.decode(EncodeUtils.decryptByPublic(data.toString()), StringDecoder.decode("")),
                        ThemeList::class.java
                    )

                    // An empty page ends paging. hasMore stays false until fetchThemeList or
                    // loadThemeList sets it from non-empty cached data.
                    if (resp.list.isNullOrEmpty()) {
                        hasMore = false
                    } else {
                        themeLiveData.postValue(resp.list)
                        // Cached under the page number just requested, so each page has its own
                        // entry.
                        ThemeRepository.saveClassifyThemes(resp.list, categoryId, pageNumber)
                    }
                }

                override fun onFailure(code: String?, error: String?) {
                    loadingMore = false
                }
            })
    }

    /**
     * GET request whose reply is ignored; it posts no LiveData.
     */
    fun loadWechatShow() {
        HttpClient.get(ReportParamsBuilder.withHost(StringDecoder.decode("")))
            .enqueue(
                object : IResponse<Any?> {
                    override fun onSuccess(data: Any?) {
                    }

                    override fun onFailure(code: String?, error: String?) {
                    }

                }
            )
    }

    /**
     * On success, deletes every record flagged isCurrentWechatTheme and then saves the file from
     * VideoFileHelper.wechatVideo() as the new flagged record, so on this path only one record
     * keeps the flag. Its isCurrentTheme comes from a lookup on theme.videoUrl.
     */
    fun setWechatShow(success:Boolean) {
        if (success) {
            val map = ThemeRepository.videoBox.query()
                .equal(
                    ThemeData_.isCurrentWechatTheme, true
                ).build()
            map.remove()
            val download = VideoFileHelper.wechatVideo()
            download?.let {
                it.isCurrentWechatTheme = true
                it.isCurrentTheme = isCurrentTheme()
                ThemeRepository.saveTheme(it)
            }

        }

        // Posted whether or not success is true.
        setWechatShowLiveData.postValue(
            success
        )

        // Runs on both branches, after the LiveData post.
        VideoFileHelper.updateWallpaper(null)
    }

    /**
     * Two decoded sort types take pageSize from CommonPageListViewModel.currentThemeIndex, and a
     * third uses 12. All three reload through loadThemeList. A fourth delegates to fetchThemeList,
     * and any other value does nothing.
     */
    fun applySortType() {
        when (sortType) {
            StringDecoder.decode(""), StringDecoder.decode("") -> {
                pageSize = CommonPageListViewModel.currentThemeIndex
                loadThemeList()
            }
            StringDecoder.decode("") -> {
                pageSize = 12
                loadThemeList()
            }
            StringDecoder.decode("") -> {
                fetchThemeList()
            }
            else -> {}
        }
    }

    companion object {

        /**
         * Sends the three event fields only when SdkInitializer.isDebugMode() is true; the reply
         * is ignored.
         */
        fun logEvent(eventCode: String, eventMsg: String, extra: String) {
            if(SdkInitializer.isDebugMode()){
                HttpClient.post(
                    ReportParamsBuilder.withHost(
                        StringDecoder.decode("")
                    )
                ).param(StringDecoder.decode(""), eventCode)
                    .param(StringDecoder.decode(""), eventMsg)
                    .param(StringDecoder.decode(""), extra)
                    .enqueue(object : IResponse<Any?> {
                        override fun onSuccess(data: Any?) {
                        }

                        override fun onFailure(code: String?, error: String?) {
                        }
                    })
            }
        }
    }

    fun requestStoragePermission(
        activity: FragmentActivity, function: (result: Boolean) -> Unit
    ) {
        val permissions = listOf(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Only allGranted reaches the callback, so a partial grant is reported as false.
        PermissionsBuilder.from(activity).permissions(permissions).request { allGranted, grantedList, deniedList ->
            function(allGranted)
        }
    }

    /**
     * After permission is granted, downloads theme.videoUrl under theme.title and posts the result
     * to downloadLiveData.
     */
    fun downloadVideoInAlbum(activity: FragmentActivity) {
        requestStoragePermission(activity) { allGranted ->
            if (allGranted) {
                viewModelScope.launch(
                    AppDispatchers.Default
                ) {
                    repository.downloadVideoAlbum(theme.videoUrl, theme.title).collect {
                        when (it) {
                            is Loading -> {
                            }

                            is Error -> {
                                downloadLiveData.postValue(

                                    false
                                )
                                ToastUtils.showLong(it.error)
                            }

                            is Success<*> -> {
                                // The success payload is cast to the downloaded file's path
                                // String. The video is copied before true is posted, and the path
                                // is then handed to toAlbum.
                                val data = it.data as String
                                ThemeRepository.copyVideo(theme.videoUrl)
                                downloadLiveData.postValue(
                                    true
                                )
                                repository.toAlbum(data)
                                ToastUtils.showLong(
                                    StringDecoder.decode("")
                                )
                            }
                        }
                    }
                }
            } else {
                // A denied permission reports a failed download and shows a toast.
                downloadLiveData.postValue(
                    false
                )
                ToastUtils.showLong(
                    StringDecoder.decode("")
                )
            }
        }
    }

    /**
     * Does nothing without a theme. Otherwise it marks theme as the single current theme.
     */
    fun applyCurrentTheme() {
        if (!::theme.isInitialized) {
            return
        }

        val map = ThemeRepository.videoBox.query()
            .equal(
                ThemeData_.isCurrentTheme, true
            ).build()
        // Query.remove deletes the matching records instead of clearing their flag, so earlier
        // current themes leave the box.
        map.remove()
        theme.isCurrentTheme = true
        theme.isTheme = true
        theme.isVideoDownloadSuccess = true
        // Checked after the removal, so a record that carried both flags no longer counts.
        theme.isCurrentWechatTheme = isCurrentWechatTheme()
        ThemeRepository.saveTheme(theme)
    }

    /**
     * True when a record is flagged current and its videoUrl matches theme.videoUrl, ignoring
     * case.
     */
    fun isCurrentTheme() = ThemeRepository.videoBox.query()
        .equal(
            ThemeData_.isCurrentTheme, true
        ).and().equal(
            ThemeData_.videoUrl, theme.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE
        ).build().count() > 0

    fun isCurrentWechatTheme() = ThemeRepository.videoBox.query()
        .equal(
            ThemeData_.isCurrentWechatTheme, true
        ).and().equal(
            ThemeData_.videoUrl, theme.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE
        ).build().count() > 0

    fun downVideo(context: Context) = viewModelScope.launch(AppDispatchers.Default) {
        if (!::theme.isInitialized) return@launch
        // Video themes are saved to a theme or contact video path. Other themes go to the picture
        // directory.
        if (theme.isVideo) {
            // the target path depends on whether the theme is set for chosen contacts
            repository.downloadVideo(
                theme.videoUrl,
                if (contactList.isEmpty()) VideoFileHelper.themeVideoPath(theme.id)
                else VideoFileHelper.contactVideoPath(theme.id)
            ).collect {
                when (it) {
                    is Loading -> {
                    }

                    is Error -> {
                        downloadLiveData.postValue(false)
                    }

                    is Success<*> -> {
                        // The path is set before applyCurrentTheme so the saved record includes
                        // it.
                        theme.path = it.data as String
                        applyCurrentTheme()
                        if (contactList.isEmpty()) {
                            firstSetThemeLiveData.postValue(firstSetTheme)
                            ToastUtils.showLong(
                                StringDecoder.decode("")
                            )
                        } else {
                            setThemeLiveData.postValue(
                                true
                            )
                        }
                    }
                }
            }
        } else {
            // For non-video themes theme.path is not updated; the theme is applied with whatever
            // path it already has.
            repository.downloadFile(theme.videoUrl, VideoFileHelper.pictureDirectory()).collect {
                when (it) {
                    is Loading -> {
                    }

                    is Error -> {
                        downloadLiveData.postValue(false)
                    }

                    is Success<*> -> {
                        applyCurrentTheme()
                        setThemeLiveData.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Saves the video under a path built from theme.title and applies the theme. It sets
     * wallpaperUrl before posting true, so observers can read the finished path.
     */
    fun downWallpaper() = viewModelScope.launch(AppDispatchers.Default) {
        if (!::theme.isInitialized) return@launch
        repository.downloadVideo(theme.videoUrl, VideoFileHelper.wallpaperPath(theme.title)).collect {
            when (it) {
                is Loading -> {
                }

                is Error -> {
                    downloadLiveData.postValue(
                        false
                    )
                }

                is Success<*> -> {
                    applyCurrentTheme()
                    wallpaperUrl = it.data as String
                    setWallpaperLiveData.postValue(
                        true
                    )
                }
            }
        }
    }
}
