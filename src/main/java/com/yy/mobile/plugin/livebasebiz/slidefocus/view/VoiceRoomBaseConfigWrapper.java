/*
 * Builds a VoiceRoomLiveSlideFocusComponentAbtest for the voice room container config only. The
 * constructor passes 500 to the base wrapper and maps VoiceRoomBaseConfig to an InitConfig of 400
 * with the slide_live_focus_list_component view id, the same id the entertainment wrapper uses.
 * creatInstance makes a new component per call with the given bundle, and getConfigBundle returns
 * null.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.VoiceRoomBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;

import java.util.HashMap;

public class VoiceRoomBaseConfigWrapper extends AbstractComponentWrapper<VoiceRoomLiveSlideFocusComponentAbtest> {
    public VoiceRoomBaseConfigWrapper() {
        super(500);
        mConfigs = new HashMap<>();
        mConfigs.put(VoiceRoomBaseConfig.class, new InitConfig(400, R.id.slide_live_focus_list_component));
    }

    public Bundle getConfigBundle(
            Class<? extends ContainerConfig> aClass) {
        return null;
    }

    @Override
    public final VoiceRoomLiveSlideFocusComponentAbtest creatInstance(Bundle bundle) {
        VoiceRoomLiveSlideFocusComponentAbtest ret = new VoiceRoomLiveSlideFocusComponentAbtest();
        ret.setArguments(bundle);
        return ret;
    }
}
