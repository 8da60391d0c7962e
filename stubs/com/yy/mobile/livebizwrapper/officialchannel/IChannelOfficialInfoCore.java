package com.yy.mobile.livebizwrapper.officialchannel;

/** Stand-in for the host app's live-biz API IChannelOfficialInfoCore (the plug-in's ChannelOfficialInfoCoreImp implements it). */
public interface IChannelOfficialInfoCore {
    OfficialInfo getOfficialProgramInfo(long sid);

    boolean isOfficialProgram(long sid);
}
