package com.duowan.mobile.livebasebiz.privatechat;


public interface NobleIconEntraceCallBack {
}
