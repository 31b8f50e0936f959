/*
 * Base for custom views whose content comes from a view binding: each constructor runs
 * setupLayout, which calls beforeSetup, adds binding.root so it fills the whole layout, then calls
 * init. Subclasses must assign binding in beforeSetup, because setupLayout reads binding.root
 * right after it and an unset lateinit property throws there.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

abstract class BaseConstraintLayout<V : ViewBinding> : ConstraintLayout {

    lateinit var binding: V
    constructor(context: Context) : super(context) {
        setupLayout(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupLayout(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupLayout(context, attrs)
    }



    abstract fun getLayoutId(): Int

    fun setupLayout(context: Context, attrs: AttributeSet?) {
        beforeSetup()
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // init runs only after the binding's views are attached, so subclasses can read and change
        // them here.
        init(context, attrs)
    }

    open fun beforeSetup() {}

    abstract fun init(context: Context, attrs: AttributeSet?)

}
