/*
 * Shows the official programme logo as a single ImageView.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.mobile.livebizwrapper.officialchannel.IChannelInfoOfficialUICore;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.garvato.core.CoreFactory;

/**
 * 通用模板官方频道节目信息，显示官方节目logo
 */
public class GeneralOfficialLiveInfoComponent extends Component {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView logo = new ImageView(inflater.getContext());
        // Without the official UI core, the ImageView is returned with no drawable, so the slot
        // stays empty.
        IChannelInfoOfficialUICore core = CoreFactory.getCore(IChannelInfoOfficialUICore.class);
        if (core != null) {
            logo.setImageDrawable(core.getOfficialProgramLogo());
        }
        return logo;
    }
}
