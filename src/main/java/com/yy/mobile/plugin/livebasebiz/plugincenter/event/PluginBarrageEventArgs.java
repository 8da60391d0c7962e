package com.yy.mobile.plugin.livebasebiz.plugincenter.event;


public class PluginBarrageEventArgs {
}
