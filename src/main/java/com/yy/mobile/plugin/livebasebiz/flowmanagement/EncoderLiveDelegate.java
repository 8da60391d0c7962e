/*
 * Holds two encoder flags set by callers; only the beauty-filter flag has a getter here.
 */
package com.yy.mobile.plugin.livebasebiz.flowmanagement;

/**
 * 主播端编码设置：硬编开播、硬编美颜
 */
public class EncoderLiveDelegate {

    private boolean mHardwareEncoderLive;

    /**
     * Stays false until setHardwareEncoderBeautyFilter is called.
     */
    private boolean mHardwareEncoderBeautyFilter;

    public void setHardwareEncoderLive(boolean isHardwareEncoderLive) {
        mHardwareEncoderLive = isHardwareEncoderLive;
    }

    public void setHardwareEncoderBeautyFilter(boolean enable) {
        mHardwareEncoderBeautyFilter = enable;
    }

    public boolean getHardwareEncoderBeautyFilter() {
        return mHardwareEncoderBeautyFilter;
    }
}
