/*
 * Declares the view calls for the entertainment live info area; the presenter in this package
 * calls only addNobleGradeView.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.view;

import android.view.View;

import com.yy.mobile.livebizwrapper.programinfo.view.IBaseLiveInfoCompView;

public interface IEntertainmentLiveInfoView extends IBaseLiveInfoCompView {

    /**
     * 添加贵族等级
     *
     * @param view
     */
    void addNobleGradeView(View view);

    /**
     * 移除贵族等级
     */
    void removeNobleGradeView();
}
