package com.yy.mobile.livebizwrapper.officialchannel;

/** Stand-in for the host app's com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore: only what this plug-in calls. */
public interface IChannelOfficialInfoCore {
}
