package com.duowan.mobile.livebasebiz.events;


public class IPluginsClient_onChangeStickerIcon_EventArgs {
}
