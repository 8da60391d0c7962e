package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.DLContainerMvpPresenter;
import com.duowan.mobile.entlive.domain.ContainerConfig;

/** Stand-in for the host app's BranchContainerConfig: a config that extends a parent config, with init hooks and its container presenter. */
public class BranchContainerConfig extends ContainerConfig {
    private final ContainerConfig mParent;

    public BranchContainerConfig(TrunkContainerConfig parent) {
        mParent = parent;
    }

    public BranchContainerConfig(BranchContainerConfig parent) {
        mParent = parent;
    }

    protected void onInit(Bundle arguments) {
    }

    protected void onInitFinish() {
    }

    protected void onUnInit() {
    }

    public Class<? extends DLContainerMvpPresenter> getDLContainerPresenter() {
        return DLContainerMvpPresenter.class;
    }
}
