/** Stand-in for the start-live module's EditLiveChannelInfoRequestDataEvent: the answer to an edit-live-channel-info request. */
package com.yy.mobile.startlive.event;

public class EditLiveChannelInfoRequestDataEvent extends BaseStartLiveEvent {
}
