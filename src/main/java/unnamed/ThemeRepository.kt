package unnamed

import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.vm.ThemeShowViewModel
import io.objectbox.Box
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder

// Repository for managing theme data operations
object ThemeRepository {
    val themeBox: Box<ThemeData> = BoxStoreHolder.getBoxStore().boxFor(ThemeData::class.java)
    val videoBox: Box<ThemeData> get() = themeBox

    // Retrieves the currently selected theme
    @JvmStatic
    fun getCurrentTheme(): ThemeData? {
        return themeBox.query {
            equal(ThemeData_.isCurrentTheme, true)
        }.findFirst()
    }

    // Toggles the like status of a theme and updates the selected themes list
    suspend fun toggleLike(themeData: ThemeData) {
        themeData.isLike = !themeData.isLike
        val addCount = if (themeData.isLike) 1 else -1
        themeData.likeCount += addCount

        if (themeData.isLike) {
            ThemeShowViewModel.logEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                themeData.id
            )
            themeBox.put(themeData)
        } else if (themeData.entityId > 0) {
            themeBox.put(themeData)
        }

        val selectedThemes = VideoFileHelper.selectedThemes
        if (selectedThemes.contains(themeData)) {
            selectedThemes.remove(themeData) // Remove if already exists
        } else {
            selectedThemes.add(themeData) // Add if not exists
        }
    }

    // Deletes a specified theme
    fun deleteTheme(themeData: ThemeData): Boolean {
        return themeBox.remove(themeData)
    }

    // Retrieves all themes marked as liked
    suspend fun getLikedThemes(): List<ThemeData> {
        return themeBox.query {
            equal(ThemeData_.isLike, true)
        }.find()
    }

    // Retrieves all entries marked as themes
    fun getThemes(): List<ThemeData> {
        return themeBox.query {
            equal(ThemeData_.isTheme, true)
        }.find()
    }

    // Adds or updates theme classification data for a given page
    fun saveClassifyThemes(themes: List<ThemeData>, classifyId: String, currentPage: Long) {
        val currentTheme = getCurrentTheme()
        var nonNullThemes = themes.toMutableList()

        if (currentTheme != null) {
            // Last position whose video matches the current theme
            var index = -1
            themes.forEachIndexed { i, theme ->
                if (theme.videoUrl == currentTheme.videoUrl) {
                    index = i
                }
            }
            if (index != -1) {
                nonNullThemes[index] = currentTheme
            }
        }

        // Delete the existing themes of this classification ID's page
        themeBox.query {
            equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            equal(ThemeData_.currentPage, currentPage)
        }.remove()
        // 遍历主题列表，保存每个主题数据
        for (theme in nonNullThemes) {
            // 设置主题的分类ID和页面ID
            theme.classifyId = classifyId
            theme.currentPage = currentPage
            // 设置广告ID（如果有广告信息）
            theme.adId = theme.advertisement?.redirectId ?: ""
            // 将主题数据保存到数据库
            themeBox.put(theme)
        }
    }

    // Marks the stored themes of this video as downloaded
    fun copyVideo(videoUrl: String) {
        for (theme in themeBox.query { equal(ThemeData_.videoUrl, videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE) }.find()) {
            theme.isDown = true
            themeBox.put(theme)
        }
    }

    // Saves a new theme
    fun saveTheme(themeData: ThemeData): Long {
        return themeBox.put(themeData)
    }

    // Get all themes by classification and page
    fun getThemesByClassifyAndPage(classifyId: String, currentPage: Long): List<ThemeData> {
        return themeBox.query {
            equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            equal(ThemeData_.currentPage, currentPage)
        }.find()
    }
}
