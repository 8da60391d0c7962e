package com.yy.mobile.plugin.livebasebiz.slidefunction.event;


public class ShowSlideComponentEventArgs {
}
