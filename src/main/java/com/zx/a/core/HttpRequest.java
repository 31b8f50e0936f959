package com.zx.a.core;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

/**
 * HTTP请求封装类
 */
public class HttpRequest {
    /** 请求URL */
    public URL url;
    /** HTTP方法 */
    public String method;
    /** 请求头映射 */
    public Map<String, String> headers;
    /** 请求体字节源工厂 */
    public ByteSourceFactory body;
    /** 请求标签 */
    public String tag;

    /**
     * HTTP请求构建器
     */
    public static class HttpRequestBuilder {
        /** 请求URL */
        public URL url;
        /** HTTP方法 */
        public String method = StringDecoder.decode("");
        /** 请求头映射 */
        public Map<String, String> headers = new HashMap();
        /** 请求体字节源工厂 */
        public ByteSourceFactory body;
        /** 标签 */
        public String tag = "";

        /**
         * 构造函数
         */
        public HttpRequestBuilder() {
        }

        /**
         * 设置URL
         *
         * @param url URL字符串
         * @return 构建器实例
         */
        public HttpRequestBuilder setUrl(String url) {
            if (url == null) throw new NullPointerException(StringDecoder.decode(""));
            try {
                this.url = new URL(url);
                return this;
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /**
         * 构造函数（从HttpRequest创建）
         *
         * @param httpRequest HTTP请求
         */
        public HttpRequestBuilder(HttpRequest httpRequest) {
            this.url = HttpRequest.getUrl(httpRequest);
            this.method = HttpRequest.getMethod(httpRequest);
            this.body = HttpRequest.getBody(httpRequest);
            this.headers = HttpRequest.getHeaders(httpRequest);
            this.tag = HttpRequest.getTag(httpRequest);
        }
    }

    public static URL getUrl(HttpRequest request) {
        return request.url;
    }

    public static String getMethod(HttpRequest request) {
        return request.method;
    }

    public static ByteSourceFactory getBody(HttpRequest request) {
        return request.body;
    }

    public static Map getHeaders(HttpRequest request) {
        return request.headers;
    }

    public static String getTag(HttpRequest request) {
        return request.tag;
    }

    /**
     * 构造函数
     *
     * @param builder HTTP请求构建器
     */
    public HttpRequest(HttpRequest.HttpRequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new HashMap();
        this.headers.putAll(builder.headers);
        this.body = builder.body;
        this.tag = builder.tag;
    }
}
