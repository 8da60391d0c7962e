package com.garvato.core.user;

import com.yy.mobile.bizmodel.login.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app's user core (com.garvato.core.user.IUserCore): answers from the user infos a caller put in
 * {@link #users}; the info requests it is given are kept in {@link #requests} (the server is not there).
 */
public class IUserCore {
    public final Map<Long, UserInfo> users = new HashMap<>();
    public final List<String> requests = new ArrayList<>();

    public UserInfo getCacheLoginUserInfo() {
        return users.get(LoginUtil.getUid());
    }

    public UserInfo getCacheUserInfoByUid(long uid) {
        return users.get(uid);
    }

    public void requestBasicUserInfo(List<Long> uids, boolean refresh) {
        requests.add("requestBasicUserInfo " + uids + " " + refresh);
    }

    public void requestDetailUserInfo(long uid, boolean refresh) {
        requests.add("requestDetailUserInfo " + uid + " " + refresh);
    }
}
