/*
 * Keeps a two-way lookup between tags and plugin ids in one static map: registering a tag stores
 * tag to id string and id string to tag.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.util;

import java.util.HashMap;

public class PluginIdTagMapHelper {

    private static HashMap<String, String> mTagPluginIdMap = new HashMap<>();

    static {
        // After this, jikawu_entry looks up "152" and "152" looks up jikawu_entry.
        setTagPluginId("jikawu_entry", 152);
    }

    public static void setTagPluginId(String tag, int pluginid) {
        String pluginIdString = String.valueOf(pluginid);
        mTagPluginIdMap.put(tag, pluginIdString);
        mTagPluginIdMap.put(pluginIdString, tag);
    }

    public static String getTagOrPluginId(String s) {
        return mTagPluginIdMap.get(s);
    }
}
