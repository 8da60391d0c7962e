/** Stand-in for the host app's JS bridge result (com.yy.mobile.util.javascript.ResultData). */
package com.yy.mobile.util.javascript;

public class ResultData {
    public int code;
    public String msg;
}
