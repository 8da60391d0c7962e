package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.ResponseParser: turns a response body into the caller's type. */
public interface ResponseParser<T, R> {
    R parse(T response);
}
