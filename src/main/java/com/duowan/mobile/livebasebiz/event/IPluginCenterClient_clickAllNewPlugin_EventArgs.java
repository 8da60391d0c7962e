/*
 * Has no fields, so only its type carries meaning.
 */
package com.duowan.mobile.livebasebiz.event;

public final class IPluginCenterClient_clickAllNewPlugin_EventArgs {
}
