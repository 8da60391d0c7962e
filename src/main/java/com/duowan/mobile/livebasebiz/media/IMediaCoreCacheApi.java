package com.duowan.mobile.livebasebiz.media;


public class IMediaCoreCacheApi {
}
