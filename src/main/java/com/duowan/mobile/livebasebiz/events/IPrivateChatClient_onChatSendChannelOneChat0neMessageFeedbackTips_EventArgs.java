/*
 * Event payload bundling an int reason, a SparseArray of byte-array values keyed by int, one
 * ChannelOneChat0neMessage and a List of such messages. All four are public final fields assigned
 * straight from the constructor arguments. The array, message and list are therefore shared
 * references rather than copies, so later changes made through the caller's references stay
 * visible here.
 */
package com.duowan.mobile.livebasebiz.events;

import android.util.SparseArray;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import java.util.List;

public final class IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs {
    public final int mReason;
    public final SparseArray<byte[]> mProps;
    public final ChannelOneChat0neMessage mChannelOneChat0neMessage;
    public final List<ChannelOneChat0neMessage> mOneChat0neMessagesList;

    public IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs(int mReason, SparseArray<byte[]> mProps, ChannelOneChat0neMessage mChannelOneChat0neMessage, List<ChannelOneChat0neMessage> mOneChat0neMessagesList) {
        this.mReason = mReason;
        this.mProps = mProps;
        this.mChannelOneChat0neMessage = mChannelOneChat0neMessage;
        this.mOneChat0neMessagesList = mOneChat0neMessagesList;
    }
}
