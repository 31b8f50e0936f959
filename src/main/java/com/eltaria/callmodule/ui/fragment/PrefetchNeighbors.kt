/*
 * Asks ImageCacheManager to prefetch the video URLs of the themes just after and just before a
 * given position in the view model's theme list.
 */
package com.eltaria.callmodule.ui.fragment

import unnamed.AsyncScope
import unnamed.ImageCacheManager

/** 预加载当前页前后相邻主题的视频。 */
internal class PrefetchNeighbors(private val position: Int, private val fragment: ThemeShowFragment) : suspend (AsyncScope) -> Unit {
    override suspend fun invoke(scope: AsyncScope) {
        if (position + 1 < fragment.viewModel.themeList.size) {
            ImageCacheManager
                .prefetch(fragment.viewModel.themeList[position + 1].videoUrl)
        }
        // Example: position 1 skips the previous item, since index 0 fails the > 0 test.
        if (position - 1 > 0 && position - 1 < fragment.viewModel.themeList.size) {
            ImageCacheManager
                .prefetch(fragment.viewModel.themeList[position - 1].videoUrl)
        }
    }
}
