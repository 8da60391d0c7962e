package com.yy.mobile.livebizwrapper.officialchannel;

import android.graphics.drawable.Drawable;

/** Stand-in for the host app's live-biz API IChannelInfoOfficialUICore (the plug-in's ChannelInfoOfficialUICoreImp implements it). */
public interface IChannelInfoOfficialUICore {
    Drawable getOfficialProgramLogo();
}
