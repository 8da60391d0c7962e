/*
 * Marker event with no fields; subscribers react to its type only.
 */
package com.yy.mobile.plugin.livebasebiz.event;

public final class IMobileLiveClient_onCleanAllReplayInfo_EventArgs {
}
