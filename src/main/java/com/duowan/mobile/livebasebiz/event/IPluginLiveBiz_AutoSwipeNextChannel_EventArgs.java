package com.duowan.mobile.livebasebiz.event;


public class IPluginLiveBiz_AutoSwipeNextChannel_EventArgs {
}
