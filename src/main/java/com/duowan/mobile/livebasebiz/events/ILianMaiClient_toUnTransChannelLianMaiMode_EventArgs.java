/*
 * Fieldless marker event; it carries no data, so handlers react to its type only.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_toUnTransChannelLianMaiMode_EventArgs {
}
