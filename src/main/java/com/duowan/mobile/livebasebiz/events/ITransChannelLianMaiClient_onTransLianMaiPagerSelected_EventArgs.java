/*
 * Fieldless marker event with no data; handlers react to its type.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ITransChannelLianMaiClient_onTransLianMaiPagerSelected_EventArgs {
}
