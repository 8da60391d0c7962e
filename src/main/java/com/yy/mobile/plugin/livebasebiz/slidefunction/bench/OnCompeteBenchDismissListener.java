/*
 * Contract for a listener told when the compete bench popup is dismissed.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.bench;

public interface OnCompeteBenchDismissListener {

    /**
     * 对决席的弹窗隐藏
     */
    void onCompeteBenchDisMiss();

}
