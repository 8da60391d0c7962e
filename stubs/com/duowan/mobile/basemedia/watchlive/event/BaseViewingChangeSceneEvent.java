package com.duowan.mobile.basemedia.watchlive.event;

import com.duowan.mobile.basemedia.watchlive.template.IViewScene;

/** Stand-in for the host app's scene-change event, posted when a viewing room applies a scene. */
public class BaseViewingChangeSceneEvent {
    private final IViewScene mCurrentScene;

    public BaseViewingChangeSceneEvent(IViewScene currentScene) {
        mCurrentScene = currentScene;
    }

    public IViewScene getCurrentScene() {
        return mCurrentScene;
    }
}
