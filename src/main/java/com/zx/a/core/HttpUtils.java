package com.zx.a.core;

import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/** The SDK's HTTP client and the headers of its server calls. */
public class HttpUtils {
    public static volatile HttpClient httpClient;

    public static synchronized void initClient() {
        if (httpClient != null) {
            return;
        }
        HttpClient client = new HttpClient();
        client.interceptors.add(new LoggingInterceptor(ZXLog.LoggerHolder.INSTANCE.logger, 1));
        try {
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, new TrustManager[]{new PinnedTrustManager()}, null);
            client.sslSocketFactory = tls.getSocketFactory();
        } catch (Exception e) {
            ZXLog.logWarn(e);
        }
        client.hostnameVerifier = CertificateHostVerifier.INSTANCE;
        httpClient = client;
    }

    /** Headers naming the app and this install's session. */
    public static HashMap<String, String> buildParams(String appId) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-App-Id", appId == null ? "" : appId);
        headers.put("X-App-Package", ConfigStore.packageName == null ? "" : ConfigStore.packageName);
        headers.put("X-Session", ConfigStore.firstPart(ConfigStore.sessionId));
        return headers;
    }

    /** The CA the SDK's server certificates must come from. It is not part of this project, so no server passes the pin. */
    public static X509Certificate loadCertificate() {
        return null;
    }
}
