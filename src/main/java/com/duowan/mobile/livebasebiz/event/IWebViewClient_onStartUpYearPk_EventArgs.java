package com.duowan.mobile.livebasebiz.event;


public class IWebViewClient_onStartUpYearPk_EventArgs {
}
