/*
 * Holds the MedalModelFactory a caller sets and returns it from the getter.
 */
package com.yy.mobile.plugin.livebasebiz.commonscreen;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicMessageCore;
import com.yy.mobile.livebizwrapper.chatscreen.parser.MedalModelFactory;

/**
 * 实时消息处理
 */
@DartsRegister(dependent = IPublicMessageCore.class)
public class PublicMessageImpl implements IPublicMessageCore {

    /**
     * Null until setMedalModelFactory is called. The setter replaces it on each call.
     */
    private MedalModelFactory mPublicChatModelFactory;

    @Override
    public void setMedalModelFactory(MedalModelFactory medalModelFactory) {
        mPublicChatModelFactory = medalModelFactory;
    }

    @Override
    public MedalModelFactory getMealModelFactory() {
        return mPublicChatModelFactory;
    }
}
