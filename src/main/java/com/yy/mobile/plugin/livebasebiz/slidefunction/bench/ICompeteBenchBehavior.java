package com.yy.mobile.plugin.livebasebiz.slidefunction.bench;

import androidx.fragment.app.FragmentManager;

/**
 * Shows and hides the bench PK popup; the listener set here is told when that popup is dismissed.
 */
public interface ICompeteBenchBehavior {

    /**
     * 显示对决席PK弹窗
     *
     * @param fragmentManager 用于显示弹窗的 FragmentManager
     * @param tab             对决席PK的标签
     */
    void showBenchPopupComponent(FragmentManager fragmentManager, String tab);

    /**
     * 隐藏 对决席PK弹窗
     */
    void hideBenchPopupComponent();

    /**
     * 设置 对决席PK 弹窗隐藏的 监听
     */
    void setListener(OnCompeteBenchDismissListener listener);
}
