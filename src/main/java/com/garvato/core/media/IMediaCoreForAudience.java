/*
 * One-method contract; implementations decide the boolean that channelHasVideo reports.
 */
package com.garvato.core.media;

/**
 * 观众端媒体
 */
public interface IMediaCoreForAudience {

    boolean channelHasVideo();
}
