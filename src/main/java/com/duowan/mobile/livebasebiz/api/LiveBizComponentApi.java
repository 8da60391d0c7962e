/*
 * Declares the component factories and show methods the plugin exposes for popups, private chat
 * and a lite chat popup built from text.
 */
package com.duowan.mobile.livebasebiz.api;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;

/**
 * 插件提供的组件
 */
public interface LiveBizComponentApi {

    PopupComponent createStreamLineCodeRatePopupComonent();

    BasePopupComponent getPrivateChatComponent(ChannelOneChat0neMessage chatMsgdata, long addChannel);

    PopupComponent createLiteChatPopupComponent(CharSequence text);

    /**
     * Two overloads show the private chat component, one through a FragmentManager and one through
     * a FragmentActivity; both take the message and a long addChannel value.
     */
    void showPrivateChatComponent(FragmentManager supportFragmentManager, ChannelOneChat0neMessage chatMsgdata, long addChannel);

    void showFakePrivateChatComponent(FragmentManager supportFragmentManager, ChannelOneChat0neMessage chatMsgdata, long addChannel);

    void showPrivateChatComponent(FragmentActivity fragmentActivity, ChannelOneChat0neMessage chatMsgdata, long addChannel);
}
