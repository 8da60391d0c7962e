/*
 * Fieldless marker event; receivers act on its type alone.
 */
package com.duowan.mobile.livebasebiz.events;

public final class IPrivateChatClient_updateUnReadMessageCount_EventArgs {
}
