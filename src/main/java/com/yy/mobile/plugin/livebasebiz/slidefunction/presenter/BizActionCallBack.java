/*
 * Click callback for a slide business entry; mSlideBizInfo holds the entry that was clicked.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter;

import com.yy.mobile.livebizwrapper.slidefunction.SlideBizInfo;
import com.yy.mobile.ui.basicfunction.data.ActionCallBack;

/**
 * 业务点击回调
 *
 */
public class BizActionCallBack extends ActionCallBack {

    public SlideBizInfo mSlideBizInfo;

}
