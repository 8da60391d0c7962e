package com.duowan.mobile.livebasebiz.events;


public class IPluginsClient_onPluginStateChange_EventArgs {
}
