package com.yy.mobile.livebizwrapper.mobilelive;

/** Stand-in for the host app's MobileLiveCheckingOnLivingProtocol: the RTMP-living check flags the host keeps. */
public class MobileLiveCheckingOnLivingProtocol {
    public static boolean isRtmpLiving;
    public static boolean isRequestRtmpTimeOut;
}
