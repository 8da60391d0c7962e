/*
 * Immutable event wrapping the login user's power info; the object reference is stored as passed,
 * not copied.
 */
package com.duowan.mobile.livebasebiz.event;

import com.garvato.core.channel.ChannelLoginUserPowerInfo;

public final class IChatEmotionClient_onRealNameCertificate_EventArgs {
    public final ChannelLoginUserPowerInfo loginUserPowerInfo;

    public IChatEmotionClient_onRealNameCertificate_EventArgs(ChannelLoginUserPowerInfo loginUserPowerInfo) {
        this.loginUserPowerInfo = loginUserPowerInfo;
    }
}
