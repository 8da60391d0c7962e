package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.ResponseListener: success callback, called on the main thread. */
public interface ResponseListener<T> {
    void onResponse(T response);
}
