package com.duowan.mobile.basemedia.watchlive.template.container;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.basemedia.watchlive.template.ComponentContainer;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;

/** Stand-in for the host app's VoiceRoomComponentContainer: the container view of that template. */
public class VoiceRoomComponentContainer extends ComponentContainer {
    public VoiceRoomComponentContainer(FragmentActivity activity, IComponentRoot root) {
        super(activity, root);
    }
}
