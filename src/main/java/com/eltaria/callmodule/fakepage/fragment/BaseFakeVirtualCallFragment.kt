package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.blizzard.tool.base.fragment.AbstractFragment
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 虚拟来电页面 Fragment 基类
 * <p>
 * 在 onViewCreated 中订阅事件，收到后回调 onDataEvent；
 * loadRunnable 在标记由 false 切换为 true 时发送事件并回调 onLoadingChanged(false)。
 *
 * @param VB  该 Fragment 使用的 ViewBinding 类型
 */
abstract class BaseFakeVirtualCallFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    /**
     * 加载完成标记，只有为 false 时 loadRunnable 才会执行一次
     */
    val loadedFlag = AtomicBoolean(true)

    /**
     * 加载完成通知
     */
    val loadRunnable = Runnable {
        if (loadedFlag.compareAndSet(false, true)) {
            EventTracker.post(
                StringDecoder.decode(""),
                ""
            )
            onLoadingChanged(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 订阅事件，收到后交给子类处理
        EventTracker.observe(
            StringDecoder.decode(""),
            viewLifecycleOwner
        ) {
            onDataEvent()
        }
    }

    /**
     * 子类切换加载状态UI
     */
    abstract fun onLoadingChanged(isLoading: Boolean)

    /**
     * 子类复写以处理特定的额外事件
     */
    open fun onDataEvent() {

    }
}
