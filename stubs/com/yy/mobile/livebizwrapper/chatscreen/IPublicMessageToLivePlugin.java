package com.yy.mobile.livebizwrapper.chatscreen;

/** Stand-in for the host app's IPublicMessageToLivePlugin: a core another plugin may register (CoreFactory) to guard channel slides. */
public interface IPublicMessageToLivePlugin {
    boolean isSlipChannelIntercept();

    boolean isPopTipWhenSlideChannel();
}
