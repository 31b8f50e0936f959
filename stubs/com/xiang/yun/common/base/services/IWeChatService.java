package com.xiang.yun.common.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.xiang.yun.common.base.services.function.FunctionInnerBuy;

/** Stand-in for the in-house SDK's WeChat service (com.xiang.yun, on no registry): its payment, as the app calls it. */
public interface IWeChatService extends IProvider {
    void pay(Context context, String payData, FunctionInnerBuy.PayCallback callback);
}
