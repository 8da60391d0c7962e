package com.garvato.core.channel;

/** Stand-in for the host app's com.garvato.core.channel.AdminInfo: a channel user's admin role and gender. */
public class AdminInfo {
    public int role;
    public boolean man;

    public boolean isMan() {
        return man;
    }
}
