package com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig;

/** Stand-in for the host app's live-biz API IDanmuCore: the plug-in registers its core under it; nothing is called through it. */
public interface IDanmuCore {
}
