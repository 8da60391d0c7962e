package com.yy.mobile.livebizwrapper.newgeneral;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.config.NewGeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.AbstractComponentWrapper;
import com.duowan.mobile.basemedia.watchlive.template.generate.InitConfig;
import com.yy.mobile.livebizwrapper.R;

import java.util.HashMap;

/** Stand-in for the host app's NewGeneralBaseConfigWrapper: creates the GeneralLeaveChannelComponent on the screen-elements layer of the new-general template. */
public class NewGeneralBaseConfigWrapper extends AbstractComponentWrapper<GeneralLeaveChannelComponent> {
    public NewGeneralBaseConfigWrapper() {
        super(400);
        mConfigs = new HashMap<>();
        mConfigs.put(NewGeneralBaseConfig.class, new InitConfig(500, R.id.show_screen_elements));
    }

    @Override
    public GeneralLeaveChannelComponent creatInstance(Bundle args) {
        GeneralLeaveChannelComponent ret = new GeneralLeaveChannelComponent();
        ret.setArguments(args);
        return ret;
    }
}
