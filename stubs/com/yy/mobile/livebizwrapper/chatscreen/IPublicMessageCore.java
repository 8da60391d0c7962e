package com.yy.mobile.livebizwrapper.chatscreen;

import com.yy.mobile.livebizwrapper.chatscreen.parser.MedalModelFactory;

/** Stand-in for the host app's live-biz API IPublicMessageCore (the plug-in's PublicMessageImpl implements it). */
public interface IPublicMessageCore {
    void setMedalModelFactory(MedalModelFactory medalModelFactory);

    MedalModelFactory getMealModelFactory();
}
