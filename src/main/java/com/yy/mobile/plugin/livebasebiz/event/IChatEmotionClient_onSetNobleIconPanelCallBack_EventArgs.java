/*
 * Marker event with no fields; its type alone carries the event.
 */
package com.yy.mobile.plugin.livebasebiz.event;

public final class IChatEmotionClient_onSetNobleIconPanelCallBack_EventArgs {
}
