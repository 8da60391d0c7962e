/** Stand-in for the SDK wrapper's FlowRxBus: the "FlowRxBus" plug-in bus (the one EventApi hands the event binders). */
package com.yy.mobile.sdkwrapper.flowmanagement.event.rxbus;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.RxBus;

public class FlowRxBus {
    public static RxBus getInstance() {
        return (RxBus) EventApi.getPluginBus("FlowRxBus");
    }
}
