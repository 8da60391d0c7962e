/*
 * Registers VoiceRoomSlideFunctionComponent for the voice-room container configuration only,
 * mapped to 500 and the basic_live_function_component view id. creatInstance builds a new
 * component with a given bundle as its arguments. getConfigBundle takes that bundle from
 * VoiceRoomBizContainerConfig.slideButtonShow.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.VoiceRoomBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.templateconfig.VoiceRoomBizContainerConfig;

import java.util.HashMap;

public class VoiceRoomSlideFunctionComponentWrapper extends AbstractComponentWrapper<VoiceRoomSlideFunctionComponent> {
	public VoiceRoomSlideFunctionComponentWrapper() {
		super(500);
		mConfigs = new HashMap<>();
		mConfigs.put(VoiceRoomBaseConfig.class, new InitConfig(500, R.id.basic_live_function_component));
	}

	@Override
	public final VoiceRoomSlideFunctionComponent creatInstance(Bundle bundle) {
		VoiceRoomSlideFunctionComponent component = new VoiceRoomSlideFunctionComponent();
		component.setArguments(bundle);
		return component;
	}

	/**
	 * Only VoiceRoomBaseConfig itself matches, by class identity. Any other class, subclasses
	 * included, yields null.
	 */
	public Bundle getConfigBundle(Class<? extends ContainerConfig> containerConfigClass) {
		Bundle ret = null;
		if (containerConfigClass == VoiceRoomBaseConfig.class) {
			ret = VoiceRoomBizContainerConfig.slideButtonShow();
		}

		return ret;
	}
}
