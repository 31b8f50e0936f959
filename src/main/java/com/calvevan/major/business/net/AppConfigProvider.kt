package com.calvevan.major.business.net

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.calvevan.major.R
import unnamed.AppProvider

/**
 * The app's settings for the common layer. The server's host is the setting [R.string.app_host]; the system
 * property [HOST_PROPERTY] overrides it (tests and the run command point it at the server they start).
 */
@Route(path = "/app/config")
class AppConfigProvider : AppProvider {

    private lateinit var context: Context

    private val host: String
        get() = (System.getProperty(HOST_PROPERTY) ?: context.getString(R.string.app_host)).let {
            if (it.endsWith("/")) it else "$it/"
        }

    override fun init(context: Context) {
        this.context = context
    }

    override fun getPrdId() = PRODUCT_ID

    override fun getChannel() = CHANNEL

    override fun getSdkVersion() = SDK_VERSION

    override fun getOaid() = ""

    override fun getAppKey() = ""

    override fun getSecret() = ""

    override fun getNetMode() = 1

    override fun getProdHost() = host

    override fun getTestHost() = host

    override fun getProdUrl() = host

    override fun getTestUrl() = host

    override fun getBaseUrl() = host

    override fun getHostName(): String = Uri.parse(host).host ?: ""

    companion object {
        const val HOST_PROPERTY = "app.host"
        private const val PRODUCT_ID = "major"
        /** The app's channel: the SDK's start options read it through a hidden string (PatchConfig), so it is empty. */
        private const val CHANNEL = ""
        private const val SDK_VERSION = "1.0.0"
    }
}
