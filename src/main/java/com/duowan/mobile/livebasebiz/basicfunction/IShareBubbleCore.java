/*
 * Stores and returns the screen rectangle of the share bubble.
 */
package com.duowan.mobile.livebasebiz.basicfunction;

import android.graphics.Rect;

/**
 * 分享气泡的位置
 */
public interface IShareBubbleCore {

    void setBubbleRect(Rect rect);

    Rect getBubbleRect();
}
