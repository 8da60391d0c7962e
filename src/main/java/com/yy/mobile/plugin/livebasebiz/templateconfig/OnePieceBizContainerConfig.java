/*
 * Branch configuration created from a trunk config. Its lifecycle hooks do nothing, so its
 * behavior lies in the static setupOnePieceBundle, which customizes the slide-function buttons.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.watchlive.template.generate.BranchContainerConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.BasicSlideFunctionConfig;

/**
 * onePiece  滑动功能控制
 */
public class OnePieceBizContainerConfig extends BranchContainerConfig {

     /**
      * Hides only the private chat button and leaves every other builder option at its default.
      * The config goes under the "BasicSlideFunctionConfigBuilder" key shared with the other
      * configs.
      */
     public static Bundle setupOnePieceBundle() {
         Bundle bundle = new Bundle();
         BasicSlideFunctionConfig configBuilder = BasicSlideFunctionConfig.Companion.builder().showPrivateChatButton(false).build();
         bundle.putSerializable("BasicSlideFunctionConfigBuilder", configBuilder);
         return bundle;
     }

    public OnePieceBizContainerConfig( TrunkContainerConfig trunkContainerConfig) {
        super(trunkContainerConfig);
    }

    @Override
    protected void onInit(@Nullable Bundle arguments) {

    }

    @Override
    protected void onUnInit() {

    }

    @Override
    protected void onInitFinish() {

    }
}
