package com.yy.mobile.livebizwrapper.audience;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/** Stand-in for the host app's OnlineAudienceComponent: the base of the online-audience component; the host's audience list is not rebuilt. */
public class OnlineAudienceComponent extends Component {
    /** The row the host's audience list goes in (left empty here). */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
