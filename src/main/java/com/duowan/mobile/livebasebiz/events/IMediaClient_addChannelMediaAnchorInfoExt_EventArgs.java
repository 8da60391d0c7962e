/*
 * Event payload pairing an info string with a superAddition flag; both are final and set only
 * through the constructor.
 */
package com.duowan.mobile.livebasebiz.events;

public final class IMediaClient_addChannelMediaAnchorInfoExt_EventArgs {
    public final String info;
    public final boolean superAddition;

    public IMediaClient_addChannelMediaAnchorInfoExt_EventArgs(String info, boolean superAddition) {
        this.info = info;
        this.superAddition = superAddition;
    }
}
