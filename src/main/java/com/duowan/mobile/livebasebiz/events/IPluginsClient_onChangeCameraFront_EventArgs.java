package com.duowan.mobile.livebasebiz.events;


public class IPluginsClient_onChangeCameraFront_EventArgs {
}
