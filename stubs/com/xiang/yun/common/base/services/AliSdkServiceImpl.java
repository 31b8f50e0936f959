package com.xiang.yun.common.base.services;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xiang.yun.common.base.services.function.FunctionInnerBuy;

/**
 * Stand-in for the in-house SDK's Alipay service (com.xiang.yun, on no registry; Alipay is not rebuilt): no payment
 * can be made here, so every payment answers unpaid and no subscription starts.
 */
@Route(path = "/xiangyun/aliSdkService")
public class AliSdkServiceImpl implements IAliSdkService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void pay(Activity activity, String payData, String orderId, FunctionInnerBuy.AliPayCallback callback) {
        callback.onError(WeChatServiceImpl.NOT_PAID, "not paid: no payment service in this build");
    }

    @Override
    public void subscribe(Context context, String payData) {
    }
}
