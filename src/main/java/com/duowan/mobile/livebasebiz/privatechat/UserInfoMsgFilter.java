/*
 * Fills the outgoing message extension JSON with the sender's uid and, when the logged-in user's
 * profile is cached, the nickname and avatar URL, then returns the same object it was given.
 */
package com.duowan.mobile.livebasebiz.privatechat;

import com.garvato.core.CoreFactory;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.bizmodel.login.LoginUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把发送者（当前登录用户）的信息放进消息扩展字段
 */
public class UserInfoMsgFilter implements IMsgExtFilter {

    @Override
    public JSONObject onExtendMsg(JSONObject json) {
        try {
            json.put("uid", LoginUtil.getUid());
            IUserCore userCore = CoreFactory.getCore(IUserCore.class);
            // A missing user core and an uncached profile both skip nick and logo, so only uid is
            // added to the JSON.
            UserInfo userInfo = userCore == null ? null : userCore.getCacheLoginUserInfo();
            if (userInfo != null) {
                json.put("nick", userInfo.nickName == null ? "" : userInfo.nickName.toString());
                json.put("logo", userInfo.iconUrl == null ? "" : userInfo.iconUrl);
            }
        } catch (JSONException e) {
            // keys are fixed strings, put() cannot fail here
        }
        return json;
    }
}
