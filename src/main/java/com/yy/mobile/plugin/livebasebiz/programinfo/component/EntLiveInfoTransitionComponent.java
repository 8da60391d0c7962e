/*
 * Hosts the real programme-info component inside an empty container: onCreateView makes a
 * FrameLayout with a generated id, and onViewCreated fills it with whatever
 * createLiveInfoComponent returns.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * 节目信息占位组件：在节目信息位置装入当前频道对应的节目信息组件
 */
public class EntLiveInfoTransitionComponent extends Component {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // The child transaction in onViewCreated targets this id.
        layout.setId(View.generateViewId());
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Component liveInfo = createLiveInfoComponent();
        // The child receives the same arguments and component root as this placeholder.
        liveInfo.setArguments(getArguments());
        liveInfo.setComponentRoot(getRoot());
        // commitAllowingStateLoss does not throw if state was already saved.
        getChildFragmentManager().beginTransaction().replace(view.getId(), liveInfo).commitAllowingStateLoss();
    }

    /**
     * Subclasses override this to pick another component.
     */
    protected Component createLiveInfoComponent() {
        return new EntertainmentLiveInfoComponent();
    }
}
