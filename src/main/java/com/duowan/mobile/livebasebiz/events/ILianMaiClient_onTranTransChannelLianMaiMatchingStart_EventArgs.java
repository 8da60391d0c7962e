/*
 * Fieldless marker event; receivers act on the type alone.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onTranTransChannelLianMaiMatchingStart_EventArgs {
}
