package com.yy.mobile.livebizwrapper.lianmai.event;

import com.yy.mobile.config.BasicConfig;

/** Stand-in for the host app's ILianmaiApplyRequestResultEvent: the result of a lianmai apply, with the reason (text or string resource). */
public class ILianmaiApplyRequestResultEvent {
    public final boolean success;
    public final String reason;

    public ILianmaiApplyRequestResultEvent(boolean success, String reason) {
        this.success = success;
        this.reason = reason;
    }

    public ILianmaiApplyRequestResultEvent(boolean success, int reasonResId) {
        this(success, BasicConfig.getInstance().getAppContext().getString(reasonResId));
    }
}
