/*
 * Immutable event payload carrying a success flag and a message, both fixed at construction and
 * only readable afterwards.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.event;

public final class PluginBarrageEventArgs {
    private final boolean success;
    private final String message;

    public PluginBarrageEventArgs(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
