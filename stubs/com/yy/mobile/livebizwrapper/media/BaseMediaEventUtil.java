package com.yy.mobile.livebizwrapper.media;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host app's BaseMediaEventUtil: the host records the last base-media event of each class, which a
 * plug-in core may have missed (posted before it subscribed), and processMissingEvent hands it to the core.
 */
public class BaseMediaEventUtil {
    private static final Map<Class<?>, Object> LAST_EVENTS = new HashMap<>();

    public static synchronized void recordMissingEvent(Object event) {
        LAST_EVENTS.put(event.getClass(), event);
    }

    public static <T> void processMissingEvent(Class<T> eventClass, IEventProcessor<T> processor, String tag) {
        Object event;
        synchronized (BaseMediaEventUtil.class) {
            event = LAST_EVENTS.get(eventClass);
        }
        if (event != null) {
            processor.process(eventClass.cast(event));
        }
    }
}
