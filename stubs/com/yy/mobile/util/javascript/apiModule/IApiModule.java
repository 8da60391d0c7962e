/** Stand-in for the host app's JS bridge module interface (com.yy.mobile.util.javascript.apiModule.IApiModule). */
package com.yy.mobile.util.javascript.apiModule;

public interface IApiModule {
    interface IJSCallback {
        void invokeCallback(String result);
    }
}
