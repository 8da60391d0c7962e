package com.yy.mobile.livebizwrapper.advertisement;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.advertisement.IAdvertisementCore: only what this plug-in calls. */
public class IAdvertisementCore {
}
