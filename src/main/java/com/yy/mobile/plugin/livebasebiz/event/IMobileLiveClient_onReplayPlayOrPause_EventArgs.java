package com.yy.mobile.plugin.livebasebiz.event;


public class IMobileLiveClient_onReplayPlayOrPause_EventArgs {
}
