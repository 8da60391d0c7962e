/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IMobileLiveClient_onTransChannelLianMaiStart_EventArgs {
}
