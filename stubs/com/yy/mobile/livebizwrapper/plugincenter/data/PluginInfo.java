package com.yy.mobile.livebizwrapper.plugincenter.data;

import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host app's PluginInfo bean: the plugin center's plugin list (Gson-parsed) and the authority user bean. */
public class PluginInfo {
    public List<SinglePluginInfo> plugs = new ArrayList<>();

    public static class AuthorityInfo {
        public long uid;
        public String nick;
        public int role;
        public int select;
        public int sex = -1;
        public int iconIndex;
        public String iconUrl;
        public String iconUrl100x100;

        public boolean isMan() {
            return sex == 1;
        }
    }
}
