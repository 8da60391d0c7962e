package com.yy.mobile.livebizwrapper.plugincenter.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.livebasebiz.api.LiveBizApiManager;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.util.StringUtils;

/** Stand-in for the host app's PluginCenterBuilder: shows the plug-in's center component (its API's) on the activity. */
public class PluginCenterBuilder {
    private boolean isOw;

    public static PluginCenterBuilder create() {
        return new PluginCenterBuilder();
    }

    public PluginCenterBuilder setIsOw(boolean isOw) {
        this.isOw = isOw;
        return this;
    }

    public void show(Activity activity, IComponentRoot root) {
        DialogFragment center = LiveBizApiManager.getPluginCenterApi().getPluginCenterComponent(root);
        Bundle arguments = new Bundle();
        arguments.putBoolean("key_isowner", isOw);
        arguments.putLong("key_templateId", StringUtils.safeParseLong(ChannelApi.Factory.get().getTemplateId()));
        center.setArguments(arguments);
        center.show(((FragmentActivity) activity).getSupportFragmentManager(), "PluginCenterComponent");
    }
}
