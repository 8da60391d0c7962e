package com.yy.mobile.livebasebiz;

/** Stand-in for the host app's IProgramInfoDiversity (an app-variant core the host may register). */
public interface IProgramInfoDiversity {
    boolean isShowFireIcon();
}
