/*
 * Empty marker class: receivers can tell the event apart only by its type.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.event;

public final class IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs {
}
