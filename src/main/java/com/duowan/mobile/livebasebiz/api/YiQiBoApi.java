package com.duowan.mobile.livebasebiz.api;


public interface YiQiBoApi {
}
