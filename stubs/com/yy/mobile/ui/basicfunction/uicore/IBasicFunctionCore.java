/*
 * Declares the slide/basic function menu core's state accessors, menu and action-tag operations
 * and component lifecycle hooks, with no behavior of its own.
 */
package com.yy.mobile.ui.basicfunction.uicore;

import com.garvato.core.AbstractBaseCore;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.ui.basicfunction.ActionInfo;
import com.yy.mobile.ui.basicfunction.BrightnessHolder;

import java.util.List;

/** Stand-in for the host app's IBasicFunctionCore: the live room's slide/basic function menu core (the plug-in implements it). */
public interface IBasicFunctionCore {
    List<AbstractBaseCore.FunctionMenuOption> getFunctionMenuOptionList();

    void setFunctionMenuOptionList(List<AbstractBaseCore.FunctionMenuOption> functionMenuOptions);

    void onSlideFunctionOnExecute(AbstractBaseCore.FunctionMenuOption option);

    int getScreenOrientation();

    void setScreenOrientation(int screenOrientation);

    int getLiveRoomBrightnessCache();

    void setLiveRoomBrightnessCache(int liveRoomBrightnessCache);

    BrightnessHolder getBrightnessHolder();

    void setBrightnessHolder(BrightnessHolder holder);

    void showSlideComponent();

    void hideSlideComponent();

    void showLiveMenuComponent();

    void showLiveMenuComponent(boolean isShowTips);

    void hideLiveMenuComponent();

    void onComponentInit();

    void onComponentUnInit();

    void onComponentInitFinish();

    int getJoinChannelSuccessCount();

    void updateSlideFunctionComponentState(boolean isShowing);

    boolean isSlideFunctionComponentShowing();

    void updateSlideMenusComponentState(int state);

    int getSlideMenusComponentState();

    long getAudioStartTime();

    void setAudioStartTime(long time);

    long getRegistAudioListenerTime();

    void showScreenElementsView();

    void hideScreenElementsView();

    boolean setAction(ActionInfo action);

    void removeActionByTag(String actionTag);

    void hideActionByTag(String actionTag);

    void showActionByTag(String actionTag);

    List<ActionInfo> getCustomActionList();

    void addSlideMenuRedDot(String actionTag);

    void removeSlideMenuRedDot(String actionTag);

    List<String> getSlideMenuRedDotList();

    void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs);

    void clearData();

    boolean isShareTipsMark();

    void setShareTipsMark(boolean shareTipsMark);

    boolean isCodeRateLayoutShow();

    void setCodeRateLayoutShow(boolean show);

    void addExpandBizFunctionList(List<ActionInfo> list);

    long getCallUpRemainTime();

    void setCallUpRemainTime(long time);
}
