/*
 * Removes a previously set theme's record by delegating to the repository.
 */
package com.eltaria.callmodule.vm

import com.eltaria.callmodule.data.model.ThemeData

/**
 * 移除曾经设置过的主题记录
 */
internal fun ThemeShowViewModel.removeSettingThemeDataBody(themeData: ThemeData) {
    repository.removeSettingTheme(themeData)
}
