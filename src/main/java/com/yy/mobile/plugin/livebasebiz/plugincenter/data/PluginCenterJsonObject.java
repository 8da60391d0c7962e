/*
 * Gson-mapped holder for a JSON object that carries an app id, a PluginInfo payload under the
 * "data" key and a "sign" string.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.data;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginInfo;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class PluginCenterJsonObject {
    @SerializedName("appId")
    public long appId;

    @SerializedName("data")
    public PluginInfo pluginInfo;

    @SerializedName("sign")
    public String sign;
}
