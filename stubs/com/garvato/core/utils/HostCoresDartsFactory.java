package com.garvato.core.utils;

import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.duowan.mobile.basemedia.api.micinfo.IChannelMicCore;
import com.duowan.mobile.livebasebiz.api.GiftApi;
import com.garvato.core.artist.IArtistCore;
import com.garvato.core.gift.GiftConfigCore;
import com.garvato.core.media.IMediaCoreForAudience;
import com.garvato.core.media.MediaCoreForAudience;
import com.garvato.core.profile.IProfileCore;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.garvato.core.task.INewUserTaskCore;
import com.garvato.core.user.IUserCore;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.framework.unionapi.AppIdCore;
import com.yy.mobile.framework.unionapi.IAppIdCore;
import com.yy.mobile.livebasebiz.ISlipChannelDiversity;
import com.yy.mobile.livebasebiz.SlipChannelDiversity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host app's own Darts factory: registers the host cores the plug-in looks up with
 * CoreFactory.getCore (user, profile, artist, statistics, sensitive words, new-user task, connectivity, channel mic,
 * audience media),
 * each a lazily built singleton. The host (the example, a test) passes it to DartsApi.init before the plug-in starts.
 */
public class HostCoresDartsFactory implements DartsFactory {
    private final Map<Class, Darts> map = new HashMap<>();

    public HostCoresDartsFactory() {
        map.put(IUserCore.class, new Darts(true, IUserCore::new));
        map.put(IProfileCore.class, new Darts(true, IProfileCore::new));
        map.put(IArtistCore.class, new Darts(true, IArtistCore::new));
        map.put(IHiidoStatisticCore.class, new Darts(true, IHiidoStatisticCore::new));
        map.put(IHiddoStatisticChannelCore.class, new Darts(true, IHiddoStatisticChannelCore::new));
        map.put(ISensitiveWordsCore.class, new Darts(true, ISensitiveWordsCore::new));
        map.put(INewUserTaskCore.class, new Darts(true, INewUserTaskCore::new));
        map.put(IConnectivityCore.class, new Darts(true, IConnectivityCore::getInstance));
        map.put(IChannelMicCore.class, new Darts(true, IChannelMicCore::new));
        map.put(IAppIdCore.class, new Darts(true, AppIdCore::new));
        map.put(GiftApi.class, new Darts(true, GiftConfigCore::new));
        map.put(ISlipChannelDiversity.class, new Darts(true, SlipChannelDiversity::new));
        map.put(IMediaCoreForAudience.class, new Darts(true, MediaCoreForAudience::new));
    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        return map;
    }

    @Override
    public String getDartsFactoryName() {
        return "host";
    }
}
