package com.duowan.mobile.livebasebiz.help;


public interface WebViewEventListener {
}
