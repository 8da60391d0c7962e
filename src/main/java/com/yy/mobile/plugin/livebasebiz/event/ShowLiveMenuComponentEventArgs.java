package com.yy.mobile.plugin.livebasebiz.event;


public class ShowLiveMenuComponentEventArgs {
}
