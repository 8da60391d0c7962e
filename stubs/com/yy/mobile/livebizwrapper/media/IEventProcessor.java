package com.yy.mobile.livebizwrapper.media;

/** Stand-in for the host app's IEventProcessor: handles a base-media event handed over by BaseMediaEventUtil. */
public interface IEventProcessor<T> {
    void process(T event);
}
