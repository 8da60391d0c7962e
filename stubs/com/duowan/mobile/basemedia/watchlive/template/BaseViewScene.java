package com.duowan.mobile.basemedia.watchlive.template;

import com.duowan.mobile.basemedia.watchlive.template.container.config.AnnualFestivalBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VoiceRoomBaseConfig;
import com.duowan.mobile.entlive.domain.ContainerConfig;

/** Stand-in for the host app's BaseViewScene: the host's scenes, each naming its base container config (none for PREPARE). */
public class BaseViewScene implements IViewScene<Object> {
    public static final BaseViewScene PREPARE = new BaseViewScene(null);
    public static final BaseViewScene ENTERTAINMENT = new BaseViewScene(EntertainmentBaseConfig.class);
    public static final BaseViewScene GENERAL = new BaseViewScene(GeneralBaseConfig.class);
    public static final BaseViewScene PARTY = new BaseViewScene(AnnualFestivalBaseConfig.class);
    public static final BaseViewScene SOCIAL = new BaseViewScene(SocialBaseConfig.class);
    public static final BaseViewScene VOICEROOM = new BaseViewScene(VoiceRoomBaseConfig.class);

    private final Class<? extends ContainerConfig> mContainerConfig;

    public BaseViewScene(Class<? extends ContainerConfig> containerConfig) {
        mContainerConfig = containerConfig;
    }

    @Override
    public Class<? extends ContainerConfig> getContainerConfig() {
        return mContainerConfig;
    }
}
