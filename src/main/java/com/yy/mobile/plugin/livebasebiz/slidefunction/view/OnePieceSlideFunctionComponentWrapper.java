/*
 * Registers OnePieceSlideFunctionComponent for the OnePiece container configuration only. Unlike
 * the other wrappers here, it uses the onepiece_live_function_component view id, alongside 500.
 * creatInstance builds a new component with a given bundle as its arguments. getConfigBundle takes
 * that bundle from setupOnePieceBundle.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.view;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.OnePieceBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.templateconfig.OnePieceBizContainerConfig;

import java.util.HashMap;

public class OnePieceSlideFunctionComponentWrapper extends AbstractComponentWrapper<OnePieceSlideFunctionComponent> {
	public OnePieceSlideFunctionComponentWrapper() {
		super(500);
		mConfigs = new HashMap<>();
		mConfigs.put(OnePieceBaseConfig.class, new InitConfig(500, R.id.onepiece_live_function_component));
	}

	@Override
	public final OnePieceSlideFunctionComponent creatInstance(Bundle bundle) {
		OnePieceSlideFunctionComponent component = new OnePieceSlideFunctionComponent();
		component.setArguments(bundle);
		return component;
	}

	/**
	 * Only OnePieceBaseConfig itself matches, by class identity. Any other class yields null.
	 */
	public Bundle getConfigBundle(Class<? extends ContainerConfig> containerConfigClass) {
		Bundle ret = null;
		if (containerConfigClass == OnePieceBaseConfig.class) {
			ret = OnePieceBizContainerConfig.setupOnePieceBundle();
		}

		return ret;
	}
}
