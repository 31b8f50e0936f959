package com.xiang.yun.common.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import unnamed.AdErrorInfo;

/**
 * Stand-in for the in-house SDK's in-app purchase function (com.xiang.yun, on no registry), as the app implements
 * and calls it: orders, commodities, their status, the global user and the payment callbacks.
 */
public interface FunctionInnerBuy {

    void orderWithCommodity(Activity activity, int payType, OrderConfig orderConfig, SuccessCallback<OrderResult> success, ErrorCallback error);

    void orderWithCommodity(OrderConfig orderConfig, SuccessCallback<OrderResult> success, ErrorCallback error);

    void queryCommodityList(SuccessCallback<JSONArray> success, ErrorCallback error);

    void queryCommodityList(String keywords, SuccessCallback<JSONArray> success, ErrorCallback error);

    void bindPhoneToGlobalUser(String phone, SuccessCallback<String> success, ErrorCallback error);

    void getGlobalUser(SuccessCallback<GlobalUser> success);

    void setUserId(String userId);

    void queryOrderStatus(String orderId, SuccessCallback<OrderStatus> success, ErrorCallback error);

    void subscribeCommodityByAlipay(OrderConfig orderConfig, SuccessCallback<OrderResult> success, ErrorCallback error);

    interface SuccessCallback<T> {
        void onSuccess(T result);
    }

    interface ErrorCallback {
        void onError(AdErrorInfo error);
    }

    /** Told how a WeChat payment ended. */
    interface PayCallback {
        void onSuccess();

        void onError(int errorCode, String errorMessage);
    }

    /** Told how an Alipay payment ended. */
    interface AliPayCallback {
        void onSuccess();

        void onError(int errorCode, String errorMessage);
    }

    /** What is ordered: the commodity and how many. */
    class OrderConfig {
        private final String commodityID;
        private final int commodityNum;

        public OrderConfig(String commodityID, int commodityNum) {
            this.commodityID = commodityID;
            this.commodityNum = commodityNum;
        }

        public String getCommodityID() {
            return commodityID;
        }

        public int getCommodityNum() {
            return commodityNum;
        }
    }

    class OrderResult {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    class GlobalUser {
        private long userId;
        private String phone;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /** An order's status as the server answers it. */
    class OrderStatus {
        private String orderId;
        private int status;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
