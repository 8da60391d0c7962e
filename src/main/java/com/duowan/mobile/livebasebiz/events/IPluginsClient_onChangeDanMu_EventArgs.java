package com.duowan.mobile.livebasebiz.events;


public class IPluginsClient_onChangeDanMu_EventArgs {
}
