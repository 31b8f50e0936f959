package com.calvevan.major.business.shortcut

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import unnamed.KeyValueStore2
import unnamed.ShortcutIntentHelper

/**
 * Home-screen shortcuts: pins one that opens the app through [ShortcutIntentHelper], and tells
 * whether one is on the home screen.
 */
object ShortcutManagerHelper {

    private const val KEY_PINNED = "shortcut_pinned"

    /** True when the launcher lists shortcut [id] as pinned, or a click on a pinned shortcut was seen. */
    @JvmStatic
    fun hasShortcut(context: Context, id: String): Boolean {
        if (KeyValueStore2.getBoolean(KEY_PINNED)) return true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return false
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return false
        return manager.pinnedShortcuts.any { it.id == id }
    }

    /** Remembers that the pinned shortcut exists (its click reached the app). */
    @JvmStatic
    fun markPinned(context: Context, pinned: Boolean) {
        KeyValueStore2.putBoolean(KEY_PINNED, pinned)
    }

    /** Asks the launcher to pin shortcut [id]; false when the launcher can't or the target can't be built. */
    @JvmStatic
    fun requestPinShortcut(context: Context, id: String, type: ShortcutType, iconRes: Int, label: String): Boolean {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) return false
        val intent = ShortcutIntentHelper.createIntent(context, ShortcutParcel(type, label, id, "")) ?: return false
        val info = ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(label.ifEmpty { context.applicationInfo.loadLabel(context.packageManager) })
            .setIcon(IconCompat.createWithResource(context, iconRes))
            .setIntent(intent)
            .build()
        return ShortcutManagerCompat.requestPinShortcut(context, info, null)
    }
}
