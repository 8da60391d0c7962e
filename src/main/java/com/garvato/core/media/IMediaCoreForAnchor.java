/*
 * One-method contract; implementations supply the boolean returned by
 * getHardwareOrNewSoftEncoderLive.
 */
package com.garvato.core.media;

/**
 * 主播端媒体
 */
public interface IMediaCoreForAnchor {

    boolean getHardwareOrNewSoftEncoderLive();
}
