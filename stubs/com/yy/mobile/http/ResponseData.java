package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.ResponseData: status code and body of a failed HTTP answer. */
public class ResponseData {
    public final int statusCode;
    public final byte[] data;

    public ResponseData(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
