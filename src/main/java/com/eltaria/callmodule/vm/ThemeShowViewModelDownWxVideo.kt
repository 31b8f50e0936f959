/*
 * Prepares and downloads the current theme's video, feeding the download flow to a
 * WxVideoCollector; returns without a theme.
 */
package com.eltaria.callmodule.vm

import unnamed.VideoFileHelper

/**
 * 下载微信视频
 */
internal suspend fun ThemeShowViewModel.downWxVideoBody() {
    if (theme == null) return
    VideoFileHelper.prepareVideo(theme!!)

    val flow = repository.download(theme!!.videoUrl, VideoFileHelper.getFileName(theme!!.id))

    flow.collect(WxVideoCollector(this))
}
