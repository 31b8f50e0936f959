package com.eltaria.callmodule.ui.fragment

import com.eltaria.callmodule.ui.view.VideoItemView
import unnamed.AsyncScope

/** 更新当前页视频项的分类标题。 */
internal class ClassifyTitleUpdate(private val fragment: ThemeShowFragment) : suspend (AsyncScope) -> Unit {
    override suspend fun invoke(scope: AsyncScope) {
        if (fragment.viewModel.getCurrentPage() > 0 && fragment.layoutManager.findViewByPosition(fragment.viewModel.getCurrentPage()) is VideoItemView) {
            (fragment.layoutManager.findViewByPosition(fragment.viewModel.getCurrentPage()) as VideoItemView?)?.setClassifyTitle(
                fragment.viewModel.getWallpaperUrl()
            )
        }
    }
}
