package com.yy.mobile.livebizwrapper.events;

import com.yy.mobile.livebizwrapper.mobilelive.MobileLiveLivingQuality;

/** Stand-in for the host app's IMobileLiveClient_mobileLiveQualityNotify_EventArgs: event carrying the anchor's live quality level. */
public class IMobileLiveClient_mobileLiveQualityNotify_EventArgs {
    public final MobileLiveLivingQuality quality;

    public IMobileLiveClient_mobileLiveQualityNotify_EventArgs(MobileLiveLivingQuality quality) {
        this.quality = quality;
    }
}
