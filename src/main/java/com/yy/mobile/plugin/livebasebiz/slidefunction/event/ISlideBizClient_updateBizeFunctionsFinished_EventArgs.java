/*
 * Empty marker payload class; it carries no fields or data.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.event;

public final class ISlideBizClient_updateBizeFunctionsFinished_EventArgs {

}
