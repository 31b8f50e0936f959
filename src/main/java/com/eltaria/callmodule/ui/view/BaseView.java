/*
 * Base ConstraintLayout whose constructors each inflate the subclass layout into itself and then
 * call init, so a subclass only supplies a layout id and finds its child views.
 */
package com.eltaria.callmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 基础View类
 */
public abstract class BaseView extends ConstraintLayout {

    public BaseView(Context context) {
        super(context);
        inflateLayout();

    }

    public abstract void init();

    public abstract int getLayoutId();


    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public final void inflateLayout() {
        // Runs during construction, before subclass field initializers, so getLayoutId and init
        // must not rely on subclass fields being set.
        LayoutInflater.from(this.getContext()).inflate(getLayoutId(), this, true);
        init();
    }

}
