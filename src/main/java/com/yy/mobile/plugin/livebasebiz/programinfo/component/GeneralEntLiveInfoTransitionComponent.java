/*
 * Chooses which programme-info component the placeholder hosts, based on the current channel.
 */
package com.yy.mobile.plugin.livebasebiz.programinfo.component;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.garvato.core.CoreFactory;

/**
 * 通用模板节目信息占位组件：官方频道装官方节目信息，否则装普通节目信息
 */
public class GeneralEntLiveInfoTransitionComponent extends EntLiveInfoTransitionComponent {

    @Override
    protected Component createLiveInfoComponent() {
        IChannelOfficialInfoCore core = CoreFactory.getCore(IChannelOfficialInfoCore.class);
        // Checks whether the current channel's top sid is an official programme. Without the
        // official-info core the normal component is used, and the channel is not queried.
        if (core != null && core.isOfficialProgram(ChannelApi.Factory.get().getCurrentChannelInfo().topSid)) {
            return new GeneralOfficialLiveInfoComponent();
        }
        return new GeneralEntLiveInfoComponent();
    }
}
