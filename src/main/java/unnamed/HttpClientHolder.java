package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The SDK's one OkHttp client; its calls are traced by RequestEventListener. */
public final class HttpClientHolder {
    private static volatile OkHttpClient client;

    private HttpClientHolder() {
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .eventListenerFactory(RequestEventListener.get())
                            .build();
                }
            }
        }
        return client;
    }
}
