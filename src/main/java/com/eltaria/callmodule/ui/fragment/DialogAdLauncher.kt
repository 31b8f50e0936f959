/*
 * Loads a dialog ad with code 7 through the fragment's ad view model and activity.
 */
package com.eltaria.callmodule.ui.fragment

/** 拉起对话框广告（7）。 */
internal class DialogAdLauncher(private val fragment: ThemeShowFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.adViewModel.loadDialogAd(fragment.requireActivity(), 7)
    }
}
