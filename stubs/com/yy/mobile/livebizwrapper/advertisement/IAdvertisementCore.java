package com.yy.mobile.livebizwrapper.advertisement;

/** Stand-in for the host app's live-biz API IAdvertisementCore: the plug-in registers its core under it; nothing is called through it. */
public interface IAdvertisementCore {
}
