/*
 * Event payload naming one of three ExecuteFunction values, SUB_CHANNEL, HANG_UP_LIVE_ROOM or
 * PRIVATE_CHAT; the choice is final and read through getFunction.
 */
package com.duowan.mobile.livebasebiz.events;

/**
 * 侧边栏执行某个功能
 */
public final class SlideFunctionOnExecuteEventArgs {

    public enum ExecuteFunction {
        SUB_CHANNEL,
        HANG_UP_LIVE_ROOM,
        PRIVATE_CHAT
    }

    private final ExecuteFunction function;

    public SlideFunctionOnExecuteEventArgs(ExecuteFunction function) {
        this.function = function;
    }

    public ExecuteFunction getFunction() {
        return function;
    }
}
