package com.yy.mobile.livebasebiz;

/** Stand-in for the host app's IChatScreenDiversity (an app-variant core the host may register). */
public interface IChatScreenDiversity {
    CharSequence createSafeNoticeMessage();
}
