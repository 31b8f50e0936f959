package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Aliyun OSS Android SDK's client (not served by a registry). An upload sends the file's bytes
 * with an HTTP PUT to the object's address, the object key resolved against endpoint/bucket/ (so a key that is
 * itself an address is used as it is), with the security token of STS credentials and the metadata headers.
 * The app's server stand-in stores what it gets there and serves it back at that address.
 */
public class OSSClient {

    private final String endpoint;
    private final ClientConfiguration configuration;
    private final ExecutorService executor;
    private volatile OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        this.endpoint = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.credentialProvider = credentialProvider;
        this.configuration = configuration != null ? configuration : new ClientConfiguration();
        this.executor = Executors.newFixedThreadPool(Math.max(1, this.configuration.getMaxConcurrentRequest()), r -> {
            Thread t = new Thread(r, "oss-upload");
            t.setDaemon(true);
            return t;
        });
    }

    public void updateCredentialProvider(OSSCredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
    }

    public void asyncPutObject(PutObjectRequest request,
                               OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        executor.execute(() -> {
            try {
                PutObjectResult result = putWithRetries(request);
                callback.onSuccess(request, result);
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
            } catch (ClientException e) {
                callback.onFailure(request, e, null);
            }
        });
    }

    private PutObjectResult putWithRetries(PutObjectRequest request) throws ClientException, ServiceException {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(request.getUploadFilePath()).toPath());
        } catch (IOException | RuntimeException e) {
            throw new ClientException("cannot read " + request.getUploadFilePath(), e);
        }
        IOException last = null;
        for (int attempt = 0; attempt <= configuration.getMaxErrorRetry(); attempt++) {
            try {
                return put(request, bytes);
            } catch (IOException e) {
                last = e;
            }
        }
        throw new ClientException("upload failed: " + last, last);
    }

    private PutObjectResult put(PutObjectRequest request, byte[] bytes) throws IOException, ServiceException {
        URL url = URI.create(endpoint + "/" + request.getBucketName() + "/").resolve(request.getObjectKey()).toURL();
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setConnectTimeout(configuration.getConnectionTimeout());
            connection.setReadTimeout(configuration.getSocketTimeout());
            String type = URLConnection.guessContentTypeFromName(request.getUploadFilePath());
            connection.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            if (credentialProvider instanceof OSSStsTokenCredentialProvider) {
                OSSStsTokenCredentialProvider sts = (OSSStsTokenCredentialProvider) credentialProvider;
                connection.setRequestProperty("x-oss-security-token", String.valueOf(sts.getSecurityToken()));
            }
            ObjectMetadata metadata = request.getMetadata();
            if (metadata != null) {
                for (Map.Entry<String, Object> header : metadata.getRawMetadata().entrySet()) {
                    if (header.getKey() != null && !header.getKey().isEmpty()) { // a header needs a name
                        connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
                    }
                }
            }
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            if (request.getProgressCallback() != null) {
                request.getProgressCallback().onProgress(request, bytes.length, bytes.length);
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                String body = read(connection.getErrorStream());
                throw new ServiceException(status, "upload refused: " + status, String.valueOf(status),
                        connection.getHeaderField("x-oss-request-id"), url.getHost(), body);
            }
            read(connection.getInputStream());
            return new PutObjectResult(status, connection.getHeaderField("ETag"));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
