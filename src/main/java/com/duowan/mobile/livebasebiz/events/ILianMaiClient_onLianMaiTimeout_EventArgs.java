/*
 * Empty marker event type; it carries no fields, so only its type is meaningful.
 */
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onLianMaiTimeout_EventArgs {
}
