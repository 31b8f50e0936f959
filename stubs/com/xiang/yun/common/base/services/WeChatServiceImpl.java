package com.xiang.yun.common.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xiang.yun.common.base.services.function.FunctionInnerBuy;

/**
 * Stand-in for the in-house SDK's WeChat service (com.xiang.yun, on no registry; WeChat Pay is not rebuilt): no
 * payment can be made here, so every payment answers unpaid.
 */
@Route(path = "/xiangyun/weChatService")
public class WeChatServiceImpl implements IWeChatService {
    /** The error code of a payment that was not made. */
    public static final int NOT_PAID = -2;

    @Override
    public void init(Context context) {
    }

    @Override
    public void pay(Context context, String payData, FunctionInnerBuy.PayCallback callback) {
        callback.onError(NOT_PAID, "not paid: no payment service in this build");
    }
}
