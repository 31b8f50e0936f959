package com.blizzard.tool.base.live;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that may be set from any thread: off the main thread the value is posted.
 */
public class Live<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
