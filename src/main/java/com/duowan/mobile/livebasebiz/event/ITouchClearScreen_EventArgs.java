/*
 * Immutable event carrying one clean screen flag, read through getCleanSceen.
 */
package com.duowan.mobile.livebasebiz.event;

public final class ITouchClearScreen_EventArgs {
    private final boolean cleanSceen;

    public ITouchClearScreen_EventArgs(boolean cleanSceen) {
        this.cleanSceen = cleanSceen;
    }

    public boolean getCleanSceen() {
        return cleanSceen;
    }
}
