package com.duowan.mobile.livebasebiz.pluginsconfig;


public interface IPluginPropertyCore {
}
