package com.duowan.mobile.livebasebiz.event;


public class ITouchComponentClient_onSwipeVertical_EventArgs {
}
