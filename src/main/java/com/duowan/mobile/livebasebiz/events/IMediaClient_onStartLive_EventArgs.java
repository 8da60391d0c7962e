/*
 * Fieldless marker event; it carries no data, only its type.
 */
package com.duowan.mobile.livebasebiz.events;

public final class IMediaClient_onStartLive_EventArgs {
}
