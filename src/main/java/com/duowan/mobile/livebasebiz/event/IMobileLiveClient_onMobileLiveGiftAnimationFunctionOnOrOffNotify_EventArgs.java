package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveClient_onMobileLiveGiftAnimationFunctionOnOrOffNotify_EventArgs {
}
