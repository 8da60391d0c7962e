/*
 * Event payload describing a view to add: a String tag, an int priority, the Android View and its
 * PluginViewParams. All four are private, final and exposed through getters with no validation, so
 * a null view or params passes through unchanged to whoever handles the event.
 */
package com.duowan.mobile.livebasebiz.events;

import android.view.View;
import com.duowan.mobile.livebasebiz.plugincenter.data.PluginViewParams;

public final class IPluginCenterClient_addPluginView_EventArgs {
    private final String tag;
    private final int priority;
    private final View view;
    private final PluginViewParams params;

    public IPluginCenterClient_addPluginView_EventArgs(String tag, int priority, View view, PluginViewParams params) {
        this.tag = tag;
        this.priority = priority;
        this.view = view;
        this.params = params;
    }

    public String getTag() {
        return tag;
    }

    public int getPriority() {
        return priority;
    }

    public View getView() {
        return view;
    }

    public PluginViewParams getParams() {
        return params;
    }
}
