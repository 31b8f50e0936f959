package com.xiang.yun.common.base.services;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.xiang.yun.common.base.services.function.FunctionInnerBuy;

/** Stand-in for the in-house SDK's Alipay service (com.xiang.yun, on no registry): payment and subscription. */
public interface IAliSdkService extends IProvider {
    void pay(Activity activity, String payData, String orderId, FunctionInnerBuy.AliPayCallback callback);

    void subscribe(Context context, String payData);
}
