/*
 * Presenter for the voice-room container. Its only own behaviour runs after container init: if a
 * TouchComponent is present, it calls that component's onleSwipeToRight. Create and destroy just
 * defer to the base class.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig.presenter;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.ContainerMvpPresenter;
import com.duowan.mobile.basemedia.watchlive.template.DLContainerMvpPresenter;
import com.duowan.mobile.basemedia.watchlive.template.container.VoiceRoomComponentContainer;
import com.yy.mobile.plugin.livebasebiz.touch.TouchComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.util.log.MLog;

/**
 * 语音房主要代码
 */

public class VoiceRoomBizComponentPresenter extends DLContainerMvpPresenter<VoiceRoomComponentContainer> {

    public VoiceRoomBizComponentPresenter(ContainerMvpPresenter presenter) {
        super(presenter);
    }

    @Override
    public void onContainerInitDone() {
        super.onContainerInitDone();
        MLog.info("VoiceRoomBizComponentPresenter", "onContainerInitDone");
        // With no view the touch component is not looked up and nothing changes.
        if (getView() != null) {
            IComponent component = getView().getComponent(TouchComponent.class);
            // instanceof skips a null result or a component of another type.
            if (component instanceof TouchComponent) {
                ((TouchComponent) component).onleSwipeToRight();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
