/*
 * Contract for the chat input core: showing or hiding the input broadcast, fetching hot-word
 * labels, and an empty callback marker type.
 */
package com.duowan.mobile.livebasebiz.privatechat;

import com.yy.mobile.ui.widget.labelView.Label;

import java.util.List;

/**
 * 公屏输入
 */
public interface IChatEmotionCore {

    void showChatInputBroadcast(boolean isShow);

    List<Label> fetchHotWord();

    /**
     * 贵族表情面板的回调
     */
    interface NobleEmotionFragmentCallBack {
    }
}
