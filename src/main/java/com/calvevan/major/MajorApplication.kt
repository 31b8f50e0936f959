package com.calvevan.major

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.alibaba.android.arouter.utils.PackageUtils
import com.blankj.utilcode.util.Utils
import com.zx.a.core.SdkCore

/**
 * The app: sets up utilcode's app holder (CommonApp reads it), ARouter with the app's route tables, and the
 * device-ID SDK.
 */
class MajorApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        initRouter(this)
        SdkCore.init(this)
    }

    companion object {
        /** The route tables arouter-compiler writes for this module and the ones ARouter itself ships. */
        private val ROUTE_TABLES = listOf("Root", "Providers", "Interceptors").flatMap { kind ->
            listOf("major", "arouterapi").map { module -> "${Consts.ROUTE_ROOT_PAKCAGE}.ARouter${Consts.SEPARATOR}$kind${Consts.SEPARATOR}$module" }
        }

        /**
         * ARouter finds route tables by scanning the app's dex files on its first start of a version and keeps
         * their names in its preferences. The app names its tables there itself (the build knows them), so ARouter
         * reads them from the preferences on every start, also where no dex file can be scanned.
         */
        @JvmStatic
        fun initRouter(app: Application) {
            if (PackageUtils.isNewVersion(app)) {
                val tables = ROUTE_TABLES.filter { name ->
                    runCatching { Class.forName(name, false, app.classLoader) }.isSuccess
                }.toSet()
                app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables).apply()
                PackageUtils.updateVersion(app)
            }
            ARouter.init(app)
        }
    }
}
