/** Stand-in for the sniper event binder type (com.yy.android.sniper.api.event.EventBinder). */
package com.yy.android.sniper.api.event;

public interface EventBinder {
    // varargs: a bindEvent(Object) here would clash with EventProxy<T>.bindEvent(T), which the generated binders override
    void bindEvent(Object... target);

    void unBindEvent();
}
