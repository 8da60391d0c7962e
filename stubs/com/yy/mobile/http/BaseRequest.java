package com.yy.mobile.http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/** Stand-in for the host app's com.yy.mobile.http.BaseRequest: what RequestManager.submitRequest sends. */
public abstract class BaseRequest {
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int PUT = 2;

    final String url;
    final RequestParam param;
    final ResponseListener<String> listener;
    final ResponseErrorListener errorListener;
    private final Map<String, String> headers = new HashMap<>();
    private int method = POST;
    private DefaultRetryPolicy retryPolicy;

    protected BaseRequest(String url, RequestParam param, ResponseListener<String> listener,
                          ResponseErrorListener errorListener) {
        this.url = url;
        this.param = param;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    abstract RequestBody body();

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeader(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{method=" + method + ", url=" + url + ", param=" + param + "}";
    }
}
