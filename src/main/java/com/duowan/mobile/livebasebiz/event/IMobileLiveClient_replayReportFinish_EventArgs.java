package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_replayReportFinish_EventArgs {
}
