package com.yy.mobile.plugin.livebasebiz.slidefunction.event;


public class IBasicFunctionClient_onBizFunctionCallBackUpdate_EventArgs {
}
