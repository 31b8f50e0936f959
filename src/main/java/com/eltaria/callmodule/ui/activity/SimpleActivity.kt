/*
 * Base activity that gives subclasses a main-thread coroutine scope through AsyncScope and a view
 * binding that they must assign themselves in initContent, which onCreate calls after the platform
 * setup.
 */
package com.eltaria.callmodule.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import kotlin.coroutines.CoroutineContext

import unnamed.AsyncScope
import unnamed.cancelScope
import kotlinx.coroutines.MainScope as mainScope

/**
 * # SimpleActivity
 *
 * Basic simple activity class
 *
 */
abstract class SimpleActivity<T : ViewBinding>(
    @LayoutRes private val layoutResId: Int
) : AppCompatActivity(), AsyncScope {

    /**
     * Not set here; reading it before a subclass assigns it in initContent throws.
     */
    protected lateinit var binding: T
    private val scope = mainScope()

    /**
     * Exposes the MainScope context, so coroutines launched from the activity run on the main
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    abstract fun initContent(savedInstanceState: Bundle?)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent(savedInstanceState)
    }

    override fun onDestroy() {
        cancelScope()
        super.onDestroy()
    }
}
