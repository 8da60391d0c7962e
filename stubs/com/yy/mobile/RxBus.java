/** Stand-in for the host app's event bus (com.yy.mobile.RxBus): RxJava 2, delivery synchronous on the posting thread. */
package com.yy.mobile;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Flowable<T> register(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Flowable<T> register(Class<T> eventType, boolean backPressure) {
        return register(eventType);
    }

    public <T> Flowable<T> register(Class<T> eventType, boolean backPressure, boolean sync) {
        return register(eventType);
    }
}
