/*
 * Fieldless marker event; only its type carries meaning.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ITransChannelLianMaiClient_onTransConnectingStart_EventArgs {
}
