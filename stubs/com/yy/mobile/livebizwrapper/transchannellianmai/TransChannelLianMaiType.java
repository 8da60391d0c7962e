package com.yy.mobile.livebizwrapper.transchannellianmai;

/** Stand-in for the host app's TransChannelLianMaiType: the kinds of cross-channel lianmai. */
public class TransChannelLianMaiType {
    public static final int DEFAULT = 0;
    public static final int YI_QI_BO = 1;
}
