/*
 * Has the view model download the video to the album using the fragment's activity.
 */
package com.eltaria.callmodule.ui.fragment

/** 下载视频回调。 */
internal class DownloadAction(private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.downloadVideoInAlbum(fragment.requireActivity())
    }
}
