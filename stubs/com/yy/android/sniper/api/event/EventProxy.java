/** Stand-in for the sniper base of generated ...$$EventBinder classes (com.yy.android.sniper.api.event.EventProxy). */
package com.yy.android.sniper.api.event;

import com.yy.mobile.sniper.BusEventErrorHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class EventProxy<T> implements EventBinder {
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected T target;
    protected final List<Disposable> mSniperDisposableList = new ArrayList<>();
    protected final Consumer<Object> mProjectConsumer = event -> projectEventConsume(event);
    // binders declare pluginEventConsume(Object) without overriding anything (Kotlin ones can't), so it is looked up
    protected final Consumer<Object> mPluginConsumer = event -> {
        Method m = getClass().getMethod("pluginEventConsume", Object.class);
        try {
            m.invoke(this, event);
        } catch (InvocationTargetException e) {
            BusEventErrorHandler.handleThrow(target, "pluginEventConsume", event, e.getCause());
        }
    };

    public abstract void bindEvent(T target);

    @SuppressWarnings("unchecked")
    @Override
    public void bindEvent(Object... target) {
        bindEvent((T) target[0]);
    }

    public void projectEventConsume(Object event) {
    }

    @Override
    public void unBindEvent() {
        for (Disposable d : mSniperDisposableList) {
            d.dispose();
        }
        mSniperDisposableList.clear();
        target = null;
        invoke.set(false);
    }
}
