package com.duowan.mobile.livebasebiz.events;


public class IPluginsClient_onChangeOrientation_EventArgs {
}
