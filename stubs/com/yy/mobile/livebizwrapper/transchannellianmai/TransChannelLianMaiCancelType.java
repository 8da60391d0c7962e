package com.yy.mobile.livebizwrapper.transchannellianmai;

/** Stand-in for the host app's TransChannelLianMaiCancelType: the ways a cross-channel lianmai is cancelled. */
public class TransChannelLianMaiCancelType {
    public static final String MANUAL_CANCEL = "manual_cancel";
    public static final String AUTO_CANCEL = "auto_cancel";
    public static final String TIME_OUT_CANCEL = "time_out_cancel";
    public static final String EXIT_CANCEL = "exit_cancel";
}
