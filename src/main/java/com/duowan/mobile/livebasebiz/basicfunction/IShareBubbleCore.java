package com.duowan.mobile.livebasebiz.basicfunction;


public interface IShareBubbleCore {
}
