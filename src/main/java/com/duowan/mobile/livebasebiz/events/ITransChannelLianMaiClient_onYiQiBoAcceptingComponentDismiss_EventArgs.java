/*
 * Fieldless marker event; receivers act on the type alone.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ITransChannelLianMaiClient_onYiQiBoAcceptingComponentDismiss_EventArgs {
}
