package com.duowan.mobile.livebasebiz.plugincenter;


public interface LoadPluginListener {
}
