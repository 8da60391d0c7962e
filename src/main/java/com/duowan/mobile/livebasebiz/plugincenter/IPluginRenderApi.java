package com.duowan.mobile.livebasebiz.plugincenter;


public class IPluginRenderApi {
}
