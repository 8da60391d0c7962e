package com.duowan.mobile.livebasebiz.pluginsconfig;


public enum PluginLivePropKey {
}
