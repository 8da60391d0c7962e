package com.yy.mobile.http;

/** Stand-in for the host app's com.yy.mobile.http.BaseNetData: the {code, message, data} envelope of server answers. */
public class BaseNetData<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
