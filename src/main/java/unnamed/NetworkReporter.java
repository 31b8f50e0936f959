/*
 * Process-wide singleton that sends one report request per call to report().
 */
package unnamed;

import android.content.Context;

import com.blizzard.tool.network.response.IResponse;

public class NetworkReporter {

    public Context appContext;

    public static NetworkReporter instance;

    public NetworkReporter(Context context) {
        // Keeps the application context so the singleton does not hold on to an Activity. Only the
        // first caller's context is ever used.
        this.appContext = context.getApplicationContext();
    }

    public static NetworkReporter getInstance(Context context) {

        if (instance == null) {
            synchronized (NetworkReporter.class) {
                if (instance == null) {
                    instance = new NetworkReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     *  上报
     */
    public void report() {
        try {
            // The URL is built from the host, the device id encrypted through AesCrypto, and the
            // product id from the router parameters.
            HttpClient.request(ReportParamsBuilder.withHost(StringDecoder.decode("")) +
                    StringDecoder.decode("") +
                    AesCrypto.getInstance().encryptWithDefaults(DeviceIdHelper.getDeviceId(appContext), StringDecoder.decode("")) +
                    StringDecoder.decode("") +
                    RouterServiceManager.getInstance().getParams().getPrdId())
                    .execute(new IResponse<Object>() {
                        @Override
                        public void onFailure(String code, String msg) {
                            String sb = StringDecoder.decode("") +
                                    code + StringDecoder.decode("") + msg;
                        }

                        @Override
                        public void onSuccess(Object object) {
                            StringDecoder.decode("");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
