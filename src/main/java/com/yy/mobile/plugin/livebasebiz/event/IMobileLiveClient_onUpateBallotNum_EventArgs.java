package com.yy.mobile.plugin.livebasebiz.event;


public class IMobileLiveClient_onUpateBallotNum_EventArgs {
}
