package com.yy.mobile.livebizwrapper.officialchannel;

/** Stand-in for the host app's live-biz API IChannelInfoOfficialUICore (the plug-in's ChannelInfoOfficialUICoreImp implements it). */
public interface IChannelInfoOfficialUICore {
}
