package com.yy.mobile.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Stand-in for the host app's com.yy.mobile.http.StringPostRequest: POSTs a string body (JSON here). */
public class StringPostRequest<T> extends BaseRequest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private String string = "";

    public StringPostRequest(String url, RequestParam param, ResponseListener<String> listener,
                             ResponseErrorListener errorListener) {
        super(url, param, listener, errorListener);
    }

    public void setString(String string) {
        this.string = string;
    }

    @Override
    RequestBody body() {
        return RequestBody.create(string, JSON);
    }
}
