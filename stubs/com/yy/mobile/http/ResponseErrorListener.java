package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.ResponseErrorListener: error callback, called on the main thread. */
public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}
