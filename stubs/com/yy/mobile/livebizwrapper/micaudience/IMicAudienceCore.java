package com.yy.mobile.livebizwrapper.micaudience;

/** Stand-in for the host app's live-biz API IMicAudienceCore (the plug-in's IMicAudienceImpl implements it). */
public interface IMicAudienceCore {
    boolean isOnlineAudienComponentShowing();

    void preLeaveChannel();
}
