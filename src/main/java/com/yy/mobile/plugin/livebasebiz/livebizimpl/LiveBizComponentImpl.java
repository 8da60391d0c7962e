/*
 * Creates and shows popup components of the live business module: a stream line code-rate popup, a
 * lite chat popup and real or fake private chat dialogs. The three show methods share the static
 * AbstractPrivateChatComponent.AbstractPrivateIsShowTag flag. Each returns without doing anything
 * while the flag is true and sets it to true before showing, so only one private chat dialog, real
 * or fake, is opened through these methods until the flag is cleared.
 */
package com.yy.mobile.plugin.livebasebiz.livebizimpl;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.livebasebiz.api.LiveBizComponentApi;
import com.yy.mobile.plugin.livebasebiz.chatinput.litechat.LiteChatPopupComponent;
import com.yy.mobile.plugin.livebasebiz.privatechat.ui.AbstractPrivateChatComponent;
import com.yy.mobile.plugin.livebasebiz.privatechat.ui.FakePrivateChatComponent;
import com.yy.mobile.plugin.livebasebiz.privatechat.ui.PrivateChatComponent;
import com.yy.mobile.plugin.livebasebiz.slidefunction.streamline.StreamLineCodeRatePopupComponent;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.garvato.core.channel.ChannelOneChat0neMessage;

public class LiveBizComponentImpl implements LiveBizComponentApi {

    @Override
    public PopupComponent createStreamLineCodeRatePopupComonent() {
        return new StreamLineCodeRatePopupComponent();
    }

    /**
     * Builds and initializes a private chat component but neither shows it nor reads or sets the
     * shared show flag, so display is left to the caller.
     */
    @Override
    public BasePopupComponent getPrivateChatComponent(ChannelOneChat0neMessage chatMsgdata, long addChannel) {
        PrivateChatComponent privateChatComponent = PrivateChatComponent.newInstance();
        privateChatComponent.initData(chatMsgdata, addChannel);
        return privateChatComponent;
    }

    @Override
    public PopupComponent createLiteChatPopupComponent(CharSequence text){
        return LiteChatPopupComponent.newInstance(text);
    }

    @Override
    public void showPrivateChatComponent(FragmentManager supportFragmentManager, ChannelOneChat0neMessage chatMsgdata, long addChannel) {
        // Does nothing when the FragmentManager is destroyed or while a private chat dialog is
        // already flagged as showing.
        if (!supportFragmentManager.isDestroyed() && !AbstractPrivateChatComponent.AbstractPrivateIsShowTag){
            // Set before show, so a second call arriving before this dialog is attached is
            // rejected.
            AbstractPrivateChatComponent.AbstractPrivateIsShowTag = true;
            PrivateChatComponent privateChatComponent = PrivateChatComponent.newInstance();
            privateChatComponent.initData(chatMsgdata, addChannel);
            if (!privateChatComponent.isAdded()) {
                privateChatComponent.show(supportFragmentManager, "PrivateChatComponent");
            }
        }
    }

    @Override
    public void showFakePrivateChatComponent(FragmentManager supportFragmentManager, ChannelOneChat0neMessage chatMsgdata, long addChannel) {
        // Same checks as the real dialog; the fake dialog is shown under the same
        // "PrivateChatComponent" tag, so both kinds share one tag in the fragment manager.
        if (!supportFragmentManager.isDestroyed() && !AbstractPrivateChatComponent.AbstractPrivateIsShowTag){
            AbstractPrivateChatComponent.AbstractPrivateIsShowTag = true;
            FakePrivateChatComponent fakePrivateChatComponent = FakePrivateChatComponent.newInstance();
            fakePrivateChatComponent.initData(chatMsgdata, addChannel);
            if (!fakePrivateChatComponent.isAdded()) {
                fakePrivateChatComponent.show(supportFragmentManager, "PrivateChatComponent");
            }
        }
    }

    @Override
    public void showPrivateChatComponent(FragmentActivity fragmentActivity, ChannelOneChat0neMessage chatMsgdata, long addChannel) {
        // Validates the activity through ActivityCheckUtils instead of checking a FragmentManager,
        // then takes the support manager from that activity.
        if (!ActivityCheckUtils.checkActivityValid(fragmentActivity)
                || AbstractPrivateChatComponent.AbstractPrivateIsShowTag){
            return;
        }
        AbstractPrivateChatComponent.AbstractPrivateIsShowTag = true;
        PrivateChatComponent privateChatComponent = PrivateChatComponent.newInstance();
        privateChatComponent.initData(chatMsgdata, addChannel);
        if (!privateChatComponent.isAdded()) {
            privateChatComponent.show(fragmentActivity.getSupportFragmentManager(), "PrivateChatComponent");
        }
    }
}
