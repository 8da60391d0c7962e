package com.duowan.mobile.livebasebiz.plugincenter.data;


public class PluginViewParams {
}
