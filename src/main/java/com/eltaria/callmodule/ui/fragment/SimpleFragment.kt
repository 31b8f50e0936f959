/*
 * Serves as a base fragment that inflates a view binding and tracks whether it is really visible,
 * combining resume and pause, hide and show, and the user-visible hint. dispatchVisible and
 * dispatchInvisible flip isVisibleNow, then cascade to SimpleFragment children. onFirstVisible
 * runs once, onLazyLoad runs on each showing and onInvisible on each hiding. The fragment also
 * acts as a coroutine scope backed by a MainScope and calls cancelScope in onDestroy.
 */
package com.eltaria.callmodule.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.CoroutineContext
import unnamed.AsyncScope
import unnamed.cancelScope
import kotlinx.coroutines.MainScope as mainScope

/**
 * fragment
 * tips：fragment已加载fragment接口重写onFirstVisible，每次显示接口重写onLazyLoad，隐藏接口重写onInvisible
 */
abstract class SimpleFragment<V : ViewBinding> : Fragment(), AsyncScope {
    /**
     * Each subclass must assign binding in inflateView, because onCreateView reads binding.root
     * right after that call.
     */
    lateinit var binding: V
    lateinit var viewModelProvider: ViewModelProvider
    var isVisibleNow = false
    val coroutineScope: kotlinx.coroutines.CoroutineScope = mainScope()
    var firstVisible = true

    /**
     * Creates the provider on first use, scoped to this fragment, so repeated calls with the same
     * class return the same view model.
     */
    open fun <T : ViewModel> getViewModel(mClass: Class<T>): T {
        if (!::viewModelProvider.isInitialized) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider.get(mClass)
    }

    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?)

    abstract fun initView()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        inflateView(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        cancelScope()
        super.onDestroy()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            dispatchInvisible()
        } else {
            dispatchVisible()
        }
    }
    override fun onPause() {
        super.onPause()
        dispatchInvisible()
    }

    override fun onResume() {
        super.onResume()
        dispatchVisible() // 保证控制视图显示的方法在视图可见之后执行
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            dispatchVisible()
        } else {
            dispatchInvisible()
        }
    }

    /**
     * 展示回调
     */
    open fun onFirstVisible() {
    }

    /**
     * 展示回调
     */
    open fun onLazyLoad() {
    }

    /**
     * 隐藏回调
     */
    open fun onInvisible() {}

    open fun isFragmentVisible(): Boolean = isVisibleNow

    fun dispatchVisible() {
        val parent = parentFragment
        if (parent is SimpleFragment<*>) {
            // The child waits while its parent has not yet become visible; the parent's
            // showChildren calls this method again later.
            if (!parent.isFragmentVisible()) {
                //如果他分发了才能处理自己的逻辑，否则等父fragment自己处理
                return
            }
        }
        // All three conditions must hold. The isVisibleNow check stops repeat callbacks, so
        // onResume followed by setUserVisibleHint(true) runs onLazyLoad only once.
        if (isResumed && !isHidden && userVisibleHint) {
            if (!isVisibleNow) {
                isVisibleNow = true
                if (firstVisible) {
                    firstVisible = false
                    onFirstVisible()
                }
                onLazyLoad()
                showChildren()
            }
        }
    }

    fun dispatchInvisible() {
        // Hiding skips the parent check, so a pause, a hide or a false hint each hide this
        // fragment and its SimpleFragment children.
        if (isVisibleNow) {
            isVisibleNow = false
            onInvisible()
            hideChildren()
        }
    }

    /**
     * 隐藏所有子Fragment
     */
    fun hideChildren() {
        // Only fragments that are SimpleFragment receive the cascade; other children are skipped.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is SimpleFragment<*>) {
                fragment.dispatchInvisible()
            }
        }
    }

    /**
     * 展示可见的子Fragment
     */
    fun showChildren() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is SimpleFragment<*>) {
                fragment.dispatchVisible()
            }
        }
    }

    /**
     * The coroutine context comes from the MainScope created when the fragment is constructed.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
}
