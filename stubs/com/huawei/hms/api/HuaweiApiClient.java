package com.huawei.hms.api;

import android.content.Context;

/**
 * Stand-in for Huawei HMS push 2.x (on no registry): a client of the HMS services. No HMS runs here, so {@link #connect()} reports
 * {@link ConnectionResult#SERVICE_MISSING} to the failure listener and the client stays unconnected.
 */
public class HuaweiApiClient {
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient();
        }
    }

    private OnConnectionFailedListener failedListener;

    public void setConnectionCallbacks(ConnectionCallbacks callbacks) {
    }

    public void setConnectionFailedListener(OnConnectionFailedListener listener) {
        this.failedListener = listener;
    }

    public void connect() {
        if (failedListener != null) {
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }

    public boolean isConnected() {
        return false;
    }
}
