package com.duowan.mobile.livebasebiz.event;


public class IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs {
}
