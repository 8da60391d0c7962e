package com.duowan.mobile.livebasebiz.mobilelive;


public interface IStartLiveBizDelegate {
}
