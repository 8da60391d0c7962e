package com.garvato.core.profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app's profile core (com.garvato.core.profile.IProfileCore): answers from the profiles a caller
 * put in {@link #profiles}; the requests it is given are kept in {@link #requests}.
 */
public class IProfileCore {
    public final Map<Long, EntUserInfo> profiles = new HashMap<>();
    public final List<String> requests = new ArrayList<>();

    public EntUserInfo getCachedProfileInfo(long uid) {
        return profiles.get(uid);
    }

    public void requestProfile(long uid) {
        requests.add("requestProfile " + uid);
    }

    public void queryFansNum(long uid) {
        requests.add("queryFansNum " + uid);
    }
}
