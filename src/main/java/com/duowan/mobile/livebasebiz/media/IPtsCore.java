package com.duowan.mobile.livebasebiz.media;


public interface IPtsCore {
}
