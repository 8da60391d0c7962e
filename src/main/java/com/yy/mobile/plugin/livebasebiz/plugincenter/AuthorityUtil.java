/*
 * Builds and maintains the admin account data for the plugin center's personnel management view.
 * parseMicInfo walks the mic list, skips the logged-in user and anyone in the core's OW id set,
 * and handles users whose channel admin role is 200 to 229. For each of them it fills an
 * AuthorityInfo, stores it in the core's user info map, and then asks IUserCore for their basic
 * info in one batch. The two OW request methods send the logged-in uid and the current channel ids
 * to the plugin center core. getModuleDrawable and getRoleDrawable turn a user's channel role and
 * gender into a badge drawable.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.micinfo.MicTopInfo;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginInfo;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.user.IUserCore;

import java.util.ArrayList;
import java.util.List;

/**
 * :设置管理后台的account数据
 */

public class AuthorityUtil {
    /**
     * 设置人员管理后台，管理员角色（200 ~ 229）设置默认标识
     */
    public static List<Long> parseMicInfo(List<MicTopInfo> micList) {
        // Collects the uids that pass every check below; it is both the return value and the batch
        // sent to requestBasicUserInfo.
        List<Long> listUids = new ArrayList<>();
        long myid = LoginUtil.getUid();
        for (int i = 0; i < micList.size(); i++) {
            // The logged-in user is never added, even with a qualifying role. A null micList
            // throws on the size call; an empty one returns an empty list and sends no request.
            if (micList.get(i).uid != myid) {
                //OW不在此处理
                if (!CoreFactory.getCore(IPluginCenterCore.class).getOwUserIds().contains(micList.get(i).uid)) {
                    // Reuses the stored entry for this uid when present, so fields not set here
                    // keep their earlier values. uid, select and nick are written before the role
                    // check, so an existing entry is changed even when the user is then skipped.
                    PluginInfo.AuthorityInfo authorityInfo = CoreFactory.getCore(IPluginCenterCore.class).getUserInfos().get(micList.get(i).uid);
                    if (authorityInfo == null) {
                        authorityInfo = new PluginInfo.AuthorityInfo();
                    }
                    authorityInfo.uid = micList.get(i).uid;
                    authorityInfo.select = 0;
                    // An empty or null mic name leaves any earlier nick untouched.
                    if (!TextUtils.isEmpty(micList.get(i).name)) {
                        authorityInfo.nick = micList.get(i).name;
                    }
                    AdminInfo adminInfo = ChannelApi.Factory.get().getChannelAdminRoles(micList.get(i).uid);
                    // Only roles 200 through 229 qualify. Example: a male user with role 210 gets
                    // role 210 and sex 1, is added to the list and is stored; a user with role 230
                    // or with no admin info is skipped.
                    if (adminInfo != null && adminInfo.role >= 200 && adminInfo.role < 230) {
                        authorityInfo.role = adminInfo.role;
                        if (adminInfo.isMan()) {
                            authorityInfo.sex = 1;
                        } else {
                            authorityInfo.sex = 2;
                        }
                        listUids.add(micList.get(i).uid);
                        CoreFactory.getCore(IPluginCenterCore.class).getUserInfos().put(micList.get(i).uid, authorityInfo);
                    }
                }
            }
        }
        // Skips the user info request when nobody qualified.
        if (listUids.size() > 0) {
            CoreFactory.getCore(IUserCore.class).requestBasicUserInfo(listUids, false);
        }
        return listUids;
    }


    /**
     * 获取频道OW数据
     */
    public static void requestGetOwUserList() {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("Authority","requestGetOwUserList");
        // Sends the logged-in uid with the current top and sub channel ids; nothing is returned
        // here.
        long uid = LoginUtil.getUid();
        long sid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        long subSid = ChannelApi.Factory.get().getCurrentChannelInfo().subSid;
        CoreFactory.getCore(IPluginCenterCore.class).getOwUsers(uid, sid, subSid);

    }

    /**
     * 设置频道OW
     */
    public static void requestSetOwUserList(List<Long> uids) {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("Authority","requestSetOwUserList uids size %d", uids.size());
        // Uses the same uid and channel ids as requestGetOwUserList, passing the given uids as the
        // OW list to set.
        long uid = LoginUtil.getUid();
        long sid = ChannelApi.Factory.get().getCurrentChannelInfo().topSid;
        long subSid = ChannelApi.Factory.get().getCurrentChannelInfo().subSid;
        CoreFactory.getCore(IPluginCenterCore.class).setOwUsers(uid, sid, subSid, uids);

    }

    public static Drawable getModuleDrawable(long uid) {
        AdminInfo adminInfo = ChannelApi.Factory.get().getChannelAdminRoles(uid);
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("RoleMobuleUtil", "uid = " + uid + "  adminInfo = " + adminInfo);
        // Returns null when the user has no admin info; otherwise the result comes from
        // getRoleDrawable, which may also return null.
        if (adminInfo != null) {
            return getRoleDrawable(adminInfo.role, adminInfo.isMan());
        }
        return null;
    }

    public static Drawable getRoleDrawable(int role, boolean isMan) {
        // Roles 255, 230 and 200 each have their own male and female drawables, and roles 300, 400
        // and 1000 share one pair. Any other role returns null, including 201 to 229.
        switch (role) {
            case 255:
                if (isMan) {
                    return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.owner_m);
                } else {
                    return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.owner_w);
                }
            case 230:
                if (isMan) {
                    return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.vice_owner_m);
                } else {
                    return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.vice_owner_w);
                }
            case 200:
                if (isMan) {
                    return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.lr_mananger_m);
                } else {
                    return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.mananger_w);
                }
            case 300:
            case 400:
            case 1000:
                if (isMan) {
                    return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.sa_m);
                } else {
                    return BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.sa_w);
                }
            default:
                return null;
        }

    }
}
