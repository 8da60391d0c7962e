package com.yy.mobile.plugin.livebasebiz.event;


public class IMobileLiveLinkClient_onGetDescantAvailable_EventArgs {
}
