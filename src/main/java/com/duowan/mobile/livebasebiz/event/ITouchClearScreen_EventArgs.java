package com.duowan.mobile.livebasebiz.event;


public class ITouchClearScreen_EventArgs {
}
