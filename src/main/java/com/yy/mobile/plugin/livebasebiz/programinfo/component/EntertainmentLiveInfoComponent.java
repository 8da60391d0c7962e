/*
 * Shows a horizontal row that can hold one noble-grade view. The view may be handed in before
 * onCreateView runs; it is then stored and attached once the root exists. Replacing or removing it
 * always detaches the previous one first.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.plugin.livebasebiz.programinfo.presenter.EntertainmentLiveInfoPresenter;
import com.yy.mobile.plugin.livebasebiz.programinfo.view.IEntertainmentLiveInfoView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * 娱乐直播间节目信息，挂载贵族等级
 */
@DelegateBind(presenter = EntertainmentLiveInfoPresenter.class)
public class EntertainmentLiveInfoComponent extends Component<EntertainmentLiveInfoPresenter, IEntertainmentLiveInfoView>
        implements IEntertainmentLiveInfoView {
    private LinearLayout mRootView;
    private View mNobleGradeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = new LinearLayout(inflater.getContext());
        mRootView.setOrientation(LinearLayout.HORIZONTAL);
        // Attaches a view supplied before the layout existed.
        if (mNobleGradeView != null) {
            addNobleGradeView(mNobleGradeView);
        }
        return mRootView;
    }

    @Override
    public void addNobleGradeView(View view) {
        // Drops any current view first, so passing null just removes it.
        removeNobleGradeView();
        mNobleGradeView = view;
        if (view == null || mRootView == null) {
            return;
        }
        // Android refuses a child that already has a parent, so the view is detached from its old
        // parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mRootView.addView(view);
    }

    @Override
    public void removeNobleGradeView() {
        if (mRootView != null && mNobleGradeView != null) {
            mRootView.removeView(mNobleGradeView);
        }
        // Cleared even when no root exists, so a stored view is not attached later.
        mNobleGradeView = null;
    }
}
