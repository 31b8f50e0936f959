package com.calvevan.major

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.alibaba.android.arouter.utils.PackageUtils
import com.blankj.utilcode.util.Utils
import com.calvevan.major.business.ad.BackAppSplashAd
import com.calvevan.major.module.main.MainActivity
import com.xiang.yun.major.adcore.core.managers.ProcessLifecycleObserver
import com.zx.a.core.SdkCore
import unnamed.ActivityObserver
import unnamed.ActivityTracker3
import unnamed.AiFaceProvider
import unnamed.AppInitializer
import unnamed.AppStartController
import unnamed.ConsentChecker
import unnamed.DeviceInfo4
import unnamed.FlowNotifier
import unnamed.ImageCacheManager
import unnamed.LaunchBridge
import unnamed.PatchConfig
import unnamed.RouterServiceManager
import unnamed.SdkInitializer
import unnamed.SensorsInitializer

/**
 * The app: sets up utilcode's app holder (CommonApp reads it), ARouter with the app's route tables, the SDK's
 * start options and start-up steps (the ones after the privacy terms only once they are accepted), the device-state
 * SDK's start and the data-traffic notification (both behind the privacy terms), the ad engine's start round, the
 * video cache, the device-ID SDK and the AI face module (its upload client).
 */
open class MajorApplication : Application() {

    private val launch = object : LaunchBridge() {}

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        initRouter(this)
        PatchConfig.init(this, startOptions(), object : PatchConfig.ExceptionHandlerProvider {})
        val agreed = PatchConfig.isPrivacyAgreed()
        SensorsInitializer.initSensorsData(this, agreed, false)
        launch.onAttach(this)
        launch.onStart()
        launch.onContextReady(this)
        launch.onPushReady(this)
        // Bugly reports to the app's Bugly id; the app has none, so its crash handler stays out
        if (RouterServiceManager.getInstance().config.buglyAppId.isNotEmpty()) launch.onInit(this)
        launch.onConfigure(this, !agreed)
        launch.onLoad(this, false)
        // the device-state SDK's start, behind the privacy terms: its status receiver, device reports, the risk box
        AppInitializer.initAfterConsent(this, SdkInitializer.getAppSettings(), ConsentChecker { PatchConfig.isPrivacyAgreed() }, null)
        if (agreed) FlowNotifier.showFlowNotification(this)
        AppStartController().start()
        ProcessLifecycleObserver.getInstance().addListener(BackAppSplashAd.ReturnListener())
        observeActivities(ARouter.getInstance().navigation(ActivityObserver::class.java))
        ImageCacheManager.init(this)
        SdkCore.init(this)
        ARouter.getInstance().navigation(AiFaceProvider::class.java)
    }

    /**
     * The user's answer to the privacy terms (the launcher asks): kept, and agreeing runs the start steps that wait
     * for it: Sensors collects, Umeng starts in full, the platform modules load, the data-traffic notification shows.
     * (The device-state SDK's start took its consent check at this start; it runs at the next.)
     */
    fun onPrivacyAnswered(agreed: Boolean) {
        DeviceInfo4.setPrivacyAccepted(agreed)
        if (!agreed) return
        SensorsInitializer.identifyUser(this)
        launch.onConfigure(this, false)
        launch.onLoad(this, false)
        FlowNotifier.showFlowNotification(this)
    }

    /** Tells the activity-manager provider of the app's activities' lifecycle. */
    private fun observeActivities(observer: ActivityObserver) = PatchConfig.addActivityListener(
        object : ActivityTracker3.ActivityListener {
            override fun onActivityCreated(activity: Activity, state: Bundle?) = observer.onActivityCreated(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) = observer.onActivityPaused(activity)
            override fun onActivityStopped(activity: Activity) = observer.onActivityStopped(activity)
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) = observer.onActivityDestroyed(activity)
        })

    /** The start options from the app's settings (/app/config); the app has no keys of its own for the SDKs. */
    private fun startOptions(): PatchConfig.SingletonHolder {
        val app = RouterServiceManager.getInstance().service
        return PatchConfig.SingletonHolder(
            productId = app.prdId, isDebugMode = false, defaultChannel = app.channel, buglyAppId = "",
            umengAppKey = app.appKey, saServerUrl = app.prodUrl, saServerUrlTest = app.testUrl, xmAppId = "",
            xmAppKey = "", appIconId = R.mipmap.ic_launcher, wxAppId = "", wxAppSecret = "", oppoAppKey = "",
            oppoAppSecret = "", meizuAppId = "", meizuAppKey = "", debug = false, hwAppId = "",
            originalLaunchCls = MainActivity::class.java, newLaunchCls = MainActivity::class.java
        )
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
