package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.RequestError: a failed request; responseData is set for HTTP errors. */
public class RequestError extends Exception {
    public ResponseData responseData;

    public RequestError(String message, ResponseData responseData) {
        super(message);
        this.responseData = responseData;
    }

    public RequestError(Throwable cause) {
        super(cause);
    }
}
