/** Stand-in for the sniper interface of classes that bind their @BusEvent handlers (com.yy.android.sniper.api.event.EventCompat). */
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
