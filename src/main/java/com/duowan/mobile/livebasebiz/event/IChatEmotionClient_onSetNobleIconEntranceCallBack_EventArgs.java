/*
 * Has no fields, so an instance carries nothing but its type.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs {
}
