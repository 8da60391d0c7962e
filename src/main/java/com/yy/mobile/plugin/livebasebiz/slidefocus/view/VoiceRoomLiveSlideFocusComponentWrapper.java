/*
 * Builds a VoiceRoomLiveSlideFocusComponent, passing 400 to the base wrapper. mConfigs starts
 * empty, so no container config class has an entry here. getConfigBundle returns null, and
 * creatInstance gives each new component the bundle it receives as its arguments.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.entlive.domain.ContainerConfig;

import java.util.HashMap;

public class VoiceRoomLiveSlideFocusComponentWrapper extends AbstractComponentWrapper<VoiceRoomLiveSlideFocusComponent> {
    public VoiceRoomLiveSlideFocusComponentWrapper() {
        super(400);
        mConfigs = new HashMap<>();
    }

    public Bundle getConfigBundle(
            Class<? extends ContainerConfig> aClass) {
        return null;
    }

    @Override
    public final VoiceRoomLiveSlideFocusComponent creatInstance(Bundle bundle) {
        VoiceRoomLiveSlideFocusComponent ret = new VoiceRoomLiveSlideFocusComponent();
        ret.setArguments(bundle);
        return ret;
    }
}
