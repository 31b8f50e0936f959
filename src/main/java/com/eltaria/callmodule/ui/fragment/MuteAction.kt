/*
 * Callback that always mutes the fragment's player view and never unmutes it.
 */
package com.eltaria.callmodule.ui.fragment

/** 静音回调（直接写到 [VideoPlayerView]）。 */
internal class MuteAction(private val fragment: ThemeShowFragment) : () -> Unit {
    override fun invoke() {
        fragment.playerView.setIsMute(true)
    }
}
