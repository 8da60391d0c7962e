/*
 * Lifecycle interface for a view container: it takes an activity and a RelativeLayout in init, and
 * also receives resume, pause, orientation and destory calls.
 */
package com.duowan.mobile.livebasebiz.plugincenter;

import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * 玩法中心的插件视图容器，宿主在直播间里驱动它的生命周期
 */
public interface IPluginCenterContainer {

    void init(FragmentActivity context, RelativeLayout viewGroup);

    void onResume();

    void onPause();

    void onOrientationChange(boolean isLandscape);

    void destory();
}
