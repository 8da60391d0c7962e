/*
 * A PrivateChatComponent whose send path passes the text to sendFakeChannelOneChatOne on the
 * private-chat core. Before it sends, it blocks channel-police users and tries to fill in a
 * missing recipient nickname.
 */
package com.yy.mobile.plugin.livebasebiz.privatechat.ui;

import android.text.TextUtils;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.ChannelLoginPowerApi;
import com.duowan.mobile.livebasebiz.privatechat.IPrivateChatCore;
import com.yy.mobile.livebizwrapper.R;
import com.garvato.core.CoreFactory;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;

/**
 * @description 私聊假消息专用的component.
 */

public class FakePrivateChatComponent extends PrivateChatComponent {


  public static FakePrivateChatComponent newInstance() {
    FakePrivateChatComponent privateChatComponent = new FakePrivateChatComponent();
    return privateChatComponent;
  }

  @Override
  protected void sendMessage(String msg) {


      // Power is checked against the current channel's top and sub ids. A police user gets a
      // toast, and nothing is sent.
      boolean isChannelPolice = ChannelLoginPowerApi.Factory.get().getCurrentChannelLoginUserPowerInfo().isChannelPOLICE(ChannelApi.Factory.get().getCurrentChannelInfo().topSid, ChannelApi.Factory.get().getCurrentChannelInfo().subSid);
      if (isChannelPolice) {
        toast(R.string.str_forbid_chat_with_userInfo_channelPolice);
        return;
      }

    // An empty nickname is filled from the user core's cached info for toUid. The field keeps the
    // value for later sends. If the core or the cache entry is missing, the send still goes ahead
    // with the empty name.
    if (TextUtils.isEmpty(toNickname)) {
      if (CoreFactory.getCore(IUserCore.class) != null) {
        UserInfo userInfo = CoreFactory.getCore(IUserCore.class).getCacheUserInfoByUid(toUid);
        if (userInfo != null) {
          toNickname = userInfo.nickName;
        }
      }
    }

      CoreFactory.getCore(IPrivateChatCore.class).sendFakeChannelOneChatOne(toUid, toNickname, msg);
  }
}
