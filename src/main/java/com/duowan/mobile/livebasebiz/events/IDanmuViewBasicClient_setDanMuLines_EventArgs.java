package com.duowan.mobile.livebasebiz.events;


public class IDanmuViewBasicClient_setDanMuLines_EventArgs {
}
