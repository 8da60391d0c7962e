package com.duowan.mobile.livebasebiz.event;


public class ILiveBaseFakeBottomBarVisibility {
}
