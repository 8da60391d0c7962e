/*
 * Empty marker event type with no fields; its type alone signals the occurrence.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onSetLianMaiApplySwitchFailure_EventArgs {
}
