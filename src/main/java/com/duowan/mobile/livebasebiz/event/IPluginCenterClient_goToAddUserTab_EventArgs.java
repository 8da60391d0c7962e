/*
 * Has no fields; the event type alone is the whole message.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_goToAddUserTab_EventArgs {
}
