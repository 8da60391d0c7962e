/*
 * Static shortcut that asks CoreFactory for the IMediaCore instance on every call; this class
 * keeps no field of its own.
 */
package com.duowan.mobile.livebasebiz.media;

import com.garvato.core.CoreFactory;

/**
 * 取媒体 core
 */
public class IMediaCoreCacheApi {

    public static IMediaCore getMediaCore() {
        return CoreFactory.getCore(IMediaCore.class);
    }
}
