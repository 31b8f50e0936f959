/*
 * Suspend callback that hands the view model's wallpaper URL to the current page's VideoItemView
 * as its classify title.
 */
package com.eltaria.callmodule.ui.fragment

import com.eltaria.callmodule.ui.view.VideoItemView
import unnamed.AsyncScope

/** 更新当前页视频项的分类标题。 */
internal class ClassifyTitleUpdate(private val fragment: ThemeShowFragment) : suspend (AsyncScope) -> Unit {
    override suspend fun invoke(scope: AsyncScope) {
        // Nothing happens at page index 0, or when that position has no VideoItemView laid out.
        if (fragment.viewModel.currentPage > 0 && fragment.layoutManager.findViewByPosition(fragment.viewModel.currentPage) is VideoItemView) {
            (fragment.layoutManager.findViewByPosition(fragment.viewModel.currentPage) as VideoItemView?)?.setClassifyTitle(
                fragment.viewModel.wallpaperUrl
            )
        }
    }
}
