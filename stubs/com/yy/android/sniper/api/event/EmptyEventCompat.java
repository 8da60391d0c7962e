/** Stand-in for the sniper EventCompat base class (com.yy.android.sniper.api.event.EmptyEventCompat). */
package com.yy.android.sniper.api.event;

public class EmptyEventCompat implements EventCompat {
    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
