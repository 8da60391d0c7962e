package com.duowan.mobile.basemedia.watchlive.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.event.BaseViewingChangeSceneEvent;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.garvato.core.channel.ChannelInfo;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.homepage.ui.utils.dialog.DialogManager;

import io.reactivex.Flowable;

/**
 * Stand-in for the host app's viewing room: the live room of one activity. It keeps the channel it shows (from
 * ChannelApi's current channel at creation, then what updateChannelInfo is told) and the current scene; applying a
 * scene makes its base config's components through the root's maker.
 */
public class DLViewingRoom {
    private final IViewingRoom mParent;
    private final ComponentRoot mRoot;
    private DialogManager mDialogManager;
    private IViewScene mCurrentScene = BaseViewScene.PREPARE;
    private long mAnchorUid;
    private long mSid;
    private long mSsid;
    private String mTemplateId;

    public DLViewingRoom(IViewingRoom parent) {
        mParent = parent;
        mRoot = new ComponentRoot(parent.getActivity());
    }

    public ComponentRoot getRoot() {
        return mRoot;
    }

    public FragmentActivity getActivity() {
        return mParent.getActivity();
    }

    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(getActivity());
        }
        return mDialogManager;
    }

    public IViewScene getCurrentScene() {
        return mCurrentScene;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public long getSid() {
        return mSid;
    }

    public long getSSid() {
        return mSsid;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public void onCreate(Bundle savedInstanceState) {
        ChannelApi channel = ChannelApi.Factory.get();
        ChannelInfo info = channel.getCurrentChannelInfo();
        if (info != null) {
            mSid = info.topSid;
            mSsid = info.subSid;
            mTemplateId = info.templateid;
        }
        mAnchorUid = channel.getCurrentTopMicId();
    }

    public void onStop() {
    }

    public void onDestroy() {
        mRoot.getMaker().clear();
    }

    public void onAllUIComponentDone() {
    }

    public void autoSwapToNextChannel() {
    }

    /** Keeps the channel the room moves to and answers the scene to apply for it (the current one). */
    public Flowable<IViewScene> updateChannelInfo(String templateId, long sid, long ssid, long liveType) {
        mTemplateId = templateId;
        mSid = sid;
        mSsid = ssid;
        return Flowable.just(mCurrentScene);
    }

    /** Shows the scene: its base config's components are made, then onAllUIComponentDone(). */
    public void applySceneToRoot(IViewScene scene) {
        mCurrentScene = scene;
        if (scene.getContainerConfig() != null) {
            mRoot.getMaker().make(scene.getContainerConfig());
        } else {
            mRoot.getMaker().clear();
        }
        RxBus.getDefault().post(new BaseViewingChangeSceneEvent(scene));
        onAllUIComponentDone();
    }
}
