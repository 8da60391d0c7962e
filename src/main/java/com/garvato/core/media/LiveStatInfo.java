/*
 * Mutable holder of two int statistics, videoBitRate and videoFrameRate, with no validation of
 * their values.
 */
package com.garvato.core.media;

/**
 * 开播视频的编码统计
 */
public class LiveStatInfo {
    public int videoBitRate;
    public int videoFrameRate;
}
