/*
 * Routes ITouchClearScreen bus events to a BasicFunctionComponent. bindEvent stores the target and
 * subscribes the shared consumer to that event's RxBus stream. projectEventConsume then calls
 * onSwipeLandScape for each matching event.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import com.duowan.mobile.livebasebiz.event.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sniper.BusEventErrorHandler;

public class BasicFunctionComponent$$EventBinder extends EventProxy<BasicFunctionComponent>{
    public void projectEventConsume(final Object event) {
        // Events are dropped until bindEvent has set invoke.
        if (!invoke.get()) return;
        if (event instanceof ITouchClearScreen_EventArgs) {
            try {
                ((BasicFunctionComponent) target).onSwipeLandScape((ITouchClearScreen_EventArgs) event);
            } catch (Throwable th) {
                // Handler failures are reported through BusEventErrorHandler instead of
                // propagating into RxBus.
                BusEventErrorHandler.handleThrow(target, "onSwipeLandScape", event, th);
            }
        }

    }

    public void bindEvent(BasicFunctionComponent event) {
        // Only the first bind subscribes; later calls return at once.
        if (!invoke.compareAndSet(false, true)) return;
        target = event;
        mSniperDisposableList.add(
                RxBus.getDefault().register(ITouchClearScreen_EventArgs.class, true)
                        .subscribe(mProjectConsumer));
    }
}
