/*
 * Fieldless marker event with no data; only its type matters.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ITransChannelLianMaiClient_hideSoftKeyboard_EventArgs {
}
