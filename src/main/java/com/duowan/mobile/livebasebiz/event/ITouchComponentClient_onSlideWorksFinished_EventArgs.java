package com.duowan.mobile.livebasebiz.event;


public class ITouchComponentClient_onSlideWorksFinished_EventArgs {
}
