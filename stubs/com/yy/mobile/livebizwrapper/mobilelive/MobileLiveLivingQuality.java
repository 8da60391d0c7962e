package com.yy.mobile.livebizwrapper.mobilelive;

/** Stand-in for the host app's MobileLiveLivingQuality: the anchor's live quality levels. */
public enum MobileLiveLivingQuality {
    MOBILE_LIVE_LIVING_QUALITY_GOOD,
    MOBILE_LIVE_LIVING_QUALITY_NORMAL,
    MOBILE_LIVE_LIVING_QUALITY_BAD
}
