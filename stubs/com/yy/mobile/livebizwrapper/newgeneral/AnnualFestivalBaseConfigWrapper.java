package com.yy.mobile.livebizwrapper.newgeneral;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.AnnualFestivalBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.yy.mobile.livebizwrapper.R;

import java.util.HashMap;

/** Stand-in for the host app's AnnualFestivalBaseConfigWrapper: creates the PartyLeaveChannelComponent on the screen-elements layer of the annual-festival (party) template. */
public class AnnualFestivalBaseConfigWrapper extends AbstractComponentWrapper<PartyLeaveChannelComponent> {
    public AnnualFestivalBaseConfigWrapper() {
        super(400);
        mConfigs = new HashMap<>();
        mConfigs.put(AnnualFestivalBaseConfig.class, new InitConfig(500, R.id.show_screen_elements));
    }

    @Override
    public PartyLeaveChannelComponent creatInstance(Bundle args) {
        PartyLeaveChannelComponent ret = new PartyLeaveChannelComponent();
        ret.setArguments(args);
        return ret;
    }
}
