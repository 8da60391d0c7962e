/*
 * Registers the implementation classes for 33 interface types with the Darts API, so that a caller
 * can look up an implementation by interface Class. Building the object runs init, which fills a
 * HashMap from each interface Class to a Darts object holding a callback. Each callback calls one
 * of the public static getters, and each getter reads a field of its own private nested holder
 * class. The JVM initializes a holder only when its field is first read, so no implementation is
 * built while the map is filled; each one is created once, on first request, and the callback and
 * the getter return that same object.
 */
package com.yy.android.sniper.apt.darts;

import com.duowan.mobile.livebasebiz.basicfunction.IShareBubbleCore;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.duowan.mobile.livebasebiz.media.IMediaCore;
import com.duowan.mobile.livebasebiz.media.IPtsCore;
import com.duowan.mobile.livebasebiz.pluginsconfig.IPluginPropertyCore;
import com.duowan.mobile.livebasebiz.privatechat.IChatEmotionCore;
import com.duowan.mobile.livebasebiz.privatechat.IPrivateChatCore;
import com.duowan.mobile.livebasebiz.publicmessage.ICommonScreenCore;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.livebizwrapper.advertisement.IAdvertisementCore;
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.IDanmuCore;
import com.yy.mobile.livebizwrapper.chatscreen.IChannelBusinessLinkCore;
import com.yy.mobile.livebizwrapper.chatscreen.IPublicMessageCore;
import com.yy.mobile.livebizwrapper.contribution.IContributionCore;
import com.yy.mobile.livebizwrapper.media.IMediaStatisticCore;
import com.yy.mobile.livebizwrapper.micaudience.IMicAudienceCore;
import com.yy.mobile.livebizwrapper.nobleseat.core.INobleSeatCore;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelInfoOfficialUICore;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.programinfo.core.IProgramInfoCore;
import com.yy.mobile.livebizwrapper.slidefunction.core.IActiveUserCore;
import com.yy.mobile.livebizwrapper.slidefunction.core.ISlideBizFunctionsCore;
import com.yy.mobile.livebizwrapper.task.INewUserTaskInterceptCore;
import com.yy.mobile.livebizwrapper.touch.ITouchCore;
import com.yy.mobile.plugin.livebasebiz.advertisement.AdvertisementImpl;
import com.yy.mobile.plugin.livebasebiz.annualfestival.YearCeremonyCoreImpl;
import com.yy.mobile.plugin.livebasebiz.bench.BenchImpl;
import com.yy.mobile.plugin.livebasebiz.bench.IBenchCore;
import com.yy.mobile.plugin.livebasebiz.bottomviewbusiness.ShareBubbleCoreImpl;
import com.yy.mobile.plugin.livebasebiz.channelbusiness.ChannelBusinessCoreImp;
import com.yy.mobile.plugin.livebasebiz.chatemotion.IChatEmotionCoreImpl;
import com.yy.mobile.plugin.livebasebiz.commonscreen.CommonScreenImpl;
import com.yy.mobile.plugin.livebasebiz.commonscreen.PublicMessageImpl;
import com.yy.mobile.plugin.livebasebiz.contribution.ContributionCoreImpl;
import com.yy.mobile.plugin.livebasebiz.flowmanagement.MediaCoreFlowImpl;
import com.yy.mobile.plugin.livebasebiz.flowmanagement.MediaCoreForAnchorImpl;
import com.yy.mobile.plugin.livebasebiz.lianmai.ITransChannelLianMaiCoreImpl;
import com.yy.mobile.plugin.livebasebiz.lianmai.LianMaiCoreImpl;
import com.yy.mobile.plugin.livebasebiz.media.MediaStatisticCoreImpl;
import com.yy.mobile.plugin.livebasebiz.micaudience.IMicAudienceImpl;
import com.yy.mobile.plugin.livebasebiz.mobilelive.MobileLiveCoreImpl;
import com.yy.mobile.plugin.livebasebiz.nobleseat.NobleSeatCoreImpl;
import com.yy.mobile.plugin.livebasebiz.officialchannel.ChannelInfoOfficialUICoreImp;
import com.yy.mobile.plugin.livebasebiz.officialchannel.ChannelOfficialInfoCoreImp;
import com.yy.mobile.plugin.livebasebiz.plugincenter.PlugHiidoCoreImpl;
import com.yy.mobile.plugin.livebasebiz.plugincenter.PluginCenterCoreImpl;
import com.yy.mobile.plugin.livebasebiz.plugincenter.config.IPlugHiidoCore;
import com.yy.mobile.plugin.livebasebiz.pluginsconfig.PluginPropertyCoreImpl;
import com.yy.mobile.plugin.livebasebiz.privatechat.PrivateChatCoreImp;
import com.yy.mobile.plugin.livebasebiz.programinfo.core.IProgramInfoCoreImpl;
import com.yy.mobile.plugin.livebasebiz.publicmessage.IDanmuCoreImpl;
import com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser.ActiveUserCoreImpl;
import com.yy.mobile.plugin.livebasebiz.slidefunction.impl.BasicFunctionCoreImpl;
import com.yy.mobile.plugin.livebasebiz.slidefunction.impl.SlideBizFunctionsImpl;
import com.yy.mobile.plugin.livebasebiz.sponsor.SponsorCoreImpl;
import com.yy.mobile.plugin.livebasebiz.task.NewUserTaskInterceptCoreImpl;
import com.yy.mobile.plugin.livebasebiz.touch.SlipChannelImp;
import com.yy.mobile.plugin.livebasebiz.touch.TouchCoreImpl;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.garvato.core.annualfestival.IYearCeremonyCore;
import com.garvato.core.channel.slipchannel.ISlipChannelCore;
import com.garvato.core.media.IMediaCoreForAnchor;
import com.garvato.core.media.IPtsCoreImpl;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.sponsor.ISponsorCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is final, so the mapping can only change by editing this code. The static getters and
 * holder classes belong to the class, not to any one factory object.
 */
public final class livebasebiz$$$DartsFactory$$$proxy implements DartsFactory {

    private List<Darts> mDartsList;
    /**
     * Keyed by interface Class, not by implementation class; the key is the type a caller asks
     * for. Written only inside init; after that it changes only if a caller edits the map returned
     * by getDartsMap.
     */
    private Map<Class, Darts> mDartsMap;

    /**
     * The constructor fills the whole map before it returns, so getDartsMap never sees a partly
     * filled or null map on an object built this way. None of the implementations is constructed
     * here.
     */
    public livebasebiz$$$DartsFactory$$$proxy() {
        init();
    }

    /**
     * Adds one entry per interface, each built the same way: a Darts made with true and an
     * anonymous InnerClass, then put under the interface Class. All 33 keys differ, so no put
     * replaces an earlier one; a repeated key would leave only the later entry. A new HashMap is
     * created each time, so each factory object has its own map, while the implementations behind
     * it are shared by all factory objects.
     */
    private void init() {
        mDartsMap = new HashMap<>();
        // One local is reused for every entry; each put stores the current object before the next
        // assignment, so the entries stay separate.
        Darts darts;

        // The anonymous class only forwards to the static getter. Building it does not touch the
        // holder class, so IPtsCoreImpl is not constructed until getImplInstance runs.
        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                // The first call loads IPtsCoreImplDartsInnerInstance and runs new IPtsCoreImpl();
                // later calls return the same object.
                return livebasebiz$$$DartsFactory$$$proxy.getIPtsCoreImplInstance();
            }
        });
        // The key IPtsCore and the value type IPtsCoreImpl come from different packages; only this
        // put links them.
        mDartsMap.put(IPtsCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getNewUserTaskInterceptCoreImplInstance();
            }
        });
        // Looking up INewUserTaskInterceptCore.class yields this Darts; its callback returns the
        // object held by NewUserTaskInterceptCoreImplDartsInnerInstance.
        mDartsMap.put(INewUserTaskInterceptCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getShareBubbleCoreImplInstance();
            }
        });
        mDartsMap.put(IShareBubbleCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getYearCeremonyCoreImplInstance();
            }
        });
        // IYearCeremonyCore is served by YearCeremonyCoreImpl, created on the first
        // getYearCeremonyCoreImplInstance call.
        mDartsMap.put(IYearCeremonyCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getActiveUserCoreImplInstance();
            }
        });
        mDartsMap.put(IActiveUserCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getIDanmuCoreImplInstance();
            }
        });
        // The key IDanmuCore and the class IDanmuCoreImpl are imported from different packages;
        // the pairing is defined only by this put.
        mDartsMap.put(IDanmuCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getSponsorCoreImplInstance();
            }
        });
        // Example: getDartsMap().get(ISponsorCore.class) returns this Darts. The first
        // getImplInstance call on its callback builds one SponsorCoreImpl; a second call, or a
        // direct getSponsorCoreImplInstance call, returns that same object.
        mDartsMap.put(ISponsorCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getPublicMessageImplInstance();
            }
        });
        // IPublicMessageCore and ICommonScreenCore below are backed by two different classes,
        // PublicMessageImpl and CommonScreenImpl, each with its own holder.
        mDartsMap.put(IPublicMessageCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getCommonScreenImplInstance();
            }
        });
        mDartsMap.put(ICommonScreenCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getMediaStatisticCoreImplInstance();
            }
        });
        mDartsMap.put(IMediaStatisticCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getContributionCoreImplInstance();
            }
        });
        mDartsMap.put(IContributionCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getPrivateChatCoreImpInstance();
            }
        });
        // The key IPrivateChatCore is served by PrivateChatCoreImp.
        mDartsMap.put(IPrivateChatCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getPluginPropertyCoreImplInstance();
            }
        });
        mDartsMap.put(IPluginPropertyCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getMobileLiveCoreImplInstance();
            }
        });
        mDartsMap.put(IMobileLiveCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getChannelOfficialInfoCoreImpInstance();
            }
        });
        // The two official channel entries here and below use separate holders, so each one's
        // object is created on its own first request and not when the other is requested.
        mDartsMap.put(IChannelOfficialInfoCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getChannelInfoOfficialUICoreImpInstance();
            }
        });
        mDartsMap.put(IChannelInfoOfficialUICore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getTouchCoreImplInstance();
            }
        });
        // ITouchCore and ISlipChannelCore below are served by TouchCoreImpl and SlipChannelImp,
        // two distinct objects.
        mDartsMap.put(ITouchCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getSlipChannelImpInstance();
            }
        });
        mDartsMap.put(ISlipChannelCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getNobleSeatCoreImplInstance();
            }
        });
        mDartsMap.put(INobleSeatCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getMediaCoreForAnchorImplInstance();
            }
        });
        // IMediaCoreForAnchor maps to MediaCoreForAnchorImpl, while IMediaCore below maps to
        // MediaCoreFlowImpl; the two keys give two different objects.
        mDartsMap.put(IMediaCoreForAnchor.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getMediaCoreFlowImplInstance();
            }
        });
        // The key IMediaCore is served by MediaCoreFlowImpl, not by a class named after the key; a
        // search by the key's name will not find this implementation.
        mDartsMap.put(IMediaCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getLianMaiCoreImplInstance();
            }
        });
        mDartsMap.put(ILianMaiCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getITransChannelLianMaiCoreImplInstance();
            }
        });
        // ITransChannelLianMaiCore is served by ITransChannelLianMaiCoreImpl, separate from the
        // LianMaiCoreImpl behind ILianMaiCore above.
        mDartsMap.put(ITransChannelLianMaiCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getBasicFunctionCoreImplInstance();
            }
        });
        // The key IBasicFunctionCore, from the ui package, is served by BasicFunctionCoreImpl from
        // the slidefunction package.
        mDartsMap.put(IBasicFunctionCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getSlideBizFunctionsImplInstance();
            }
        });
        mDartsMap.put(ISlideBizFunctionsCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getIMicAudienceImplInstance();
            }
        });
        mDartsMap.put(IMicAudienceCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getPlugHiidoCoreImplInstance();
            }
        });
        // IPlugHiidoCore and IPluginCenterCore below both come from the plugincenter area but map
        // to two separate classes and holders.
        mDartsMap.put(IPlugHiidoCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getPluginCenterCoreImplInstance();
            }
        });
        mDartsMap.put(IPluginCenterCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getBenchImplInstance();
            }
        });
        // IBenchCore is imported from the same package as its implementation, BenchImpl.
        mDartsMap.put(IBenchCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getAdvertisementImplInstance();
            }
        });
        mDartsMap.put(IAdvertisementCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getChannelBusinessCoreImpInstance();
            }
        });
        // The key IChannelBusinessLinkCore is served by ChannelBusinessCoreImp, whose name differs
        // from the key's name.
        mDartsMap.put(IChannelBusinessLinkCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getIProgramInfoCoreImplInstance();
            }
        });
        mDartsMap.put(IProgramInfoCore.class, darts);

        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return livebasebiz$$$DartsFactory$$$proxy.getIChatEmotionCoreImplInstance();
            }
        });
        // Last of the 33 entries. A new interface needs its own put here, a static getter and a
        // holder class, or lookups for that interface get no entry from this map.
        mDartsMap.put(IChatEmotionCore.class, darts);

    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the returned map change
     * this factory's entries as well.
     */
    public Map<Class, Darts> getDartsMap() { return mDartsMap; }

    /**
     * The returned text is a fixed literal that matches the class name; it will not change if the
     * class is renamed.
     */
    public String getDartsFactoryName() {
        return "livebasebiz$$$DartsFactory$$$proxy";
    }

    /**
     * Reading the holder's field is what triggers its initialization. Per the Java class
     * initialization rules, the constructor runs at most once per class loader, even when several
     * threads call at the same time.
     */
    public static IPtsCoreImpl getIPtsCoreImplInstance() {
        return IPtsCoreImplDartsInnerInstance.instance;
    }

    /**
     * Like every getter here it does no null check, creates nothing, and returns whatever the
     * holder's field holds.
     */
    public static NewUserTaskInterceptCoreImpl getNewUserTaskInterceptCoreImplInstance() {
        return NewUserTaskInterceptCoreImplDartsInnerInstance.instance;
    }

    public static ShareBubbleCoreImpl getShareBubbleCoreImplInstance() {
        return ShareBubbleCoreImplDartsInnerInstance.instance;
    }

    public static YearCeremonyCoreImpl getYearCeremonyCoreImplInstance() {
        return YearCeremonyCoreImplDartsInnerInstance.instance;
    }

    public static ActiveUserCoreImpl getActiveUserCoreImplInstance() {
        return ActiveUserCoreImplDartsInnerInstance.instance;
    }

    public static IDanmuCoreImpl getIDanmuCoreImplInstance() {
        return IDanmuCoreImplDartsInnerInstance.instance;
    }

    /**
     * Returns the same SponsorCoreImpl the ISponsorCore callback returns, so direct callers and
     * map lookups share one object.
     */
    public static SponsorCoreImpl getSponsorCoreImplInstance() {
        return SponsorCoreImplDartsInnerInstance.instance;
    }

    public static PublicMessageImpl getPublicMessageImplInstance() {
        return PublicMessageImplDartsInnerInstance.instance;
    }

    public static CommonScreenImpl getCommonScreenImplInstance() {
        return CommonScreenImplDartsInnerInstance.instance;
    }

    public static MediaStatisticCoreImpl getMediaStatisticCoreImplInstance() {
        return MediaStatisticCoreImplDartsInnerInstance.instance;
    }

    public static ContributionCoreImpl getContributionCoreImplInstance() {
        return ContributionCoreImplDartsInnerInstance.instance;
    }

    /**
     * The return type is the concrete class, so direct callers get members that are not on
     * IPrivateChatCore.
     */
    public static PrivateChatCoreImp getPrivateChatCoreImpInstance() {
        return PrivateChatCoreImpDartsInnerInstance.instance;
    }

    public static PluginPropertyCoreImpl getPluginPropertyCoreImplInstance() {
        return PluginPropertyCoreImplDartsInnerInstance.instance;
    }

    public static MobileLiveCoreImpl getMobileLiveCoreImplInstance() {
        return MobileLiveCoreImplDartsInnerInstance.instance;
    }

    public static ChannelOfficialInfoCoreImp getChannelOfficialInfoCoreImpInstance() {
        return ChannelOfficialInfoCoreImpDartsInnerInstance.instance;
    }

    public static ChannelInfoOfficialUICoreImp getChannelInfoOfficialUICoreImpInstance() {
        return ChannelInfoOfficialUICoreImpDartsInnerInstance.instance;
    }

    public static TouchCoreImpl getTouchCoreImplInstance() {
        return TouchCoreImplDartsInnerInstance.instance;
    }

    public static SlipChannelImp getSlipChannelImpInstance() {
        return SlipChannelImpDartsInnerInstance.instance;
    }

    public static NobleSeatCoreImpl getNobleSeatCoreImplInstance() {
        return NobleSeatCoreImplDartsInnerInstance.instance;
    }

    public static MediaCoreForAnchorImpl getMediaCoreForAnchorImplInstance() {
        return MediaCoreForAnchorImplDartsInnerInstance.instance;
    }

    /**
     * Returns the object registered under IMediaCore, not under an interface with the same name.
     */
    public static MediaCoreFlowImpl getMediaCoreFlowImplInstance() {
        return MediaCoreFlowImplDartsInnerInstance.instance;
    }

    public static LianMaiCoreImpl getLianMaiCoreImplInstance() {
        return LianMaiCoreImplDartsInnerInstance.instance;
    }

    public static ITransChannelLianMaiCoreImpl getITransChannelLianMaiCoreImplInstance() {
        return ITransChannelLianMaiCoreImplDartsInnerInstance.instance;
    }

    public static BasicFunctionCoreImpl getBasicFunctionCoreImplInstance() {
        return BasicFunctionCoreImplDartsInnerInstance.instance;
    }

    public static SlideBizFunctionsImpl getSlideBizFunctionsImplInstance() {
        return SlideBizFunctionsImplDartsInnerInstance.instance;
    }

    public static IMicAudienceImpl getIMicAudienceImplInstance() {
        return IMicAudienceImplDartsInnerInstance.instance;
    }

    public static PlugHiidoCoreImpl getPlugHiidoCoreImplInstance() {
        return PlugHiidoCoreImplDartsInnerInstance.instance;
    }

    public static PluginCenterCoreImpl getPluginCenterCoreImplInstance() {
        return PluginCenterCoreImplDartsInnerInstance.instance;
    }

    public static BenchImpl getBenchImplInstance() {
        return BenchImplDartsInnerInstance.instance;
    }

    public static AdvertisementImpl getAdvertisementImplInstance() {
        return AdvertisementImplDartsInnerInstance.instance;
    }

    /**
     * Returns the object registered under IChannelBusinessLinkCore.
     */
    public static ChannelBusinessCoreImp getChannelBusinessCoreImpInstance() {
        return ChannelBusinessCoreImpDartsInnerInstance.instance;
    }

    public static IProgramInfoCoreImpl getIProgramInfoCoreImplInstance() {
        return IProgramInfoCoreImplDartsInnerInstance.instance;
    }

    /**
     * Last getter; like the others, nothing calls it during init, only from inside the
     * IChatEmotionCore callback.
     */
    public static IChatEmotionCoreImpl getIChatEmotionCoreImplInstance() {
        return IChatEmotionCoreImplDartsInnerInstance.instance;
    }

    /**
     * Each holder has a single static final field and no other members. Its initializer runs only
     * on the first read of that field, which gives lazy creation without locks or null checks in
     * the getters.
     */
    private static class IPtsCoreImplDartsInnerInstance {
        /**
         * If the constructor throws, the first read fails with ExceptionInInitializerError and
         * later reads fail with NoClassDefFoundError; the value is not retried or replaced.
         */
        private static final IPtsCoreImpl instance = new IPtsCoreImpl();
    }

    private static class NewUserTaskInterceptCoreImplDartsInnerInstance {
        private static final NewUserTaskInterceptCoreImpl instance = new NewUserTaskInterceptCoreImpl();
    }

    private static class ShareBubbleCoreImplDartsInnerInstance {
        private static final ShareBubbleCoreImpl instance = new ShareBubbleCoreImpl();
    }

    private static class YearCeremonyCoreImplDartsInnerInstance {
        private static final YearCeremonyCoreImpl instance = new YearCeremonyCoreImpl();
    }

    private static class ActiveUserCoreImplDartsInnerInstance {
        private static final ActiveUserCoreImpl instance = new ActiveUserCoreImpl();
    }

    private static class IDanmuCoreImplDartsInnerInstance {
        private static final IDanmuCoreImpl instance = new IDanmuCoreImpl();
    }

    private static class SponsorCoreImplDartsInnerInstance {
        /**
         * Built on the first getSponsorCoreImplInstance call, whether through the ISponsorCore
         * callback or directly.
         */
        private static final SponsorCoreImpl instance = new SponsorCoreImpl();
    }

    private static class PublicMessageImplDartsInnerInstance {
        private static final PublicMessageImpl instance = new PublicMessageImpl();
    }

    private static class CommonScreenImplDartsInnerInstance {
        private static final CommonScreenImpl instance = new CommonScreenImpl();
    }

    private static class MediaStatisticCoreImplDartsInnerInstance {
        private static final MediaStatisticCoreImpl instance = new MediaStatisticCoreImpl();
    }

    private static class ContributionCoreImplDartsInnerInstance {
        private static final ContributionCoreImpl instance = new ContributionCoreImpl();
    }

    private static class PrivateChatCoreImpDartsInnerInstance {
        private static final PrivateChatCoreImp instance = new PrivateChatCoreImp();
    }

    private static class PluginPropertyCoreImplDartsInnerInstance {
        private static final PluginPropertyCoreImpl instance = new PluginPropertyCoreImpl();
    }

    private static class MobileLiveCoreImplDartsInnerInstance {
        /**
         * Nothing stored here is cleared or rebuilt later; the object stays for the life of its
         * class loader.
         */
        private static final MobileLiveCoreImpl instance = new MobileLiveCoreImpl();
    }

    private static class ChannelOfficialInfoCoreImpDartsInnerInstance {
        private static final ChannelOfficialInfoCoreImp instance = new ChannelOfficialInfoCoreImp();
    }

    private static class ChannelInfoOfficialUICoreImpDartsInnerInstance {
        private static final ChannelInfoOfficialUICoreImp instance = new ChannelInfoOfficialUICoreImp();
    }

    private static class TouchCoreImplDartsInnerInstance {
        private static final TouchCoreImpl instance = new TouchCoreImpl();
    }

    private static class SlipChannelImpDartsInnerInstance {
        private static final SlipChannelImp instance = new SlipChannelImp();
    }

    private static class NobleSeatCoreImplDartsInnerInstance {
        private static final NobleSeatCoreImpl instance = new NobleSeatCoreImpl();
    }

    private static class MediaCoreForAnchorImplDartsInnerInstance {
        private static final MediaCoreForAnchorImpl instance = new MediaCoreForAnchorImpl();
    }

    private static class MediaCoreFlowImplDartsInnerInstance {
        /**
         * This is the object registered under IMediaCore.
         */
        private static final MediaCoreFlowImpl instance = new MediaCoreFlowImpl();
    }

    private static class LianMaiCoreImplDartsInnerInstance {
        private static final LianMaiCoreImpl instance = new LianMaiCoreImpl();
    }

    private static class ITransChannelLianMaiCoreImplDartsInnerInstance {
        /**
         * A separate holder from LianMaiCoreImplDartsInnerInstance, so requesting one of the two
         * objects does not create the other.
         */
        private static final ITransChannelLianMaiCoreImpl instance = new ITransChannelLianMaiCoreImpl();
    }

    private static class BasicFunctionCoreImplDartsInnerInstance {
        private static final BasicFunctionCoreImpl instance = new BasicFunctionCoreImpl();
    }

    private static class SlideBizFunctionsImplDartsInnerInstance {
        private static final SlideBizFunctionsImpl instance = new SlideBizFunctionsImpl();
    }

    private static class IMicAudienceImplDartsInnerInstance {
        private static final IMicAudienceImpl instance = new IMicAudienceImpl();
    }

    private static class PlugHiidoCoreImplDartsInnerInstance {
        private static final PlugHiidoCoreImpl instance = new PlugHiidoCoreImpl();
    }

    private static class PluginCenterCoreImplDartsInnerInstance {
        private static final PluginCenterCoreImpl instance = new PluginCenterCoreImpl();
    }

    private static class BenchImplDartsInnerInstance {
        /**
         * Created only when getBenchImplInstance first runs, which happens through the IBenchCore
         * callback or a direct call.
         */
        private static final BenchImpl instance = new BenchImpl();
    }

    private static class AdvertisementImplDartsInnerInstance {
        private static final AdvertisementImpl instance = new AdvertisementImpl();
    }

    private static class ChannelBusinessCoreImpDartsInnerInstance {
        /**
         * Backs the IChannelBusinessLinkCore entry.
         */
        private static final ChannelBusinessCoreImp instance = new ChannelBusinessCoreImp();
    }

    private static class IProgramInfoCoreImplDartsInnerInstance {
        private static final IProgramInfoCoreImpl instance = new IProgramInfoCoreImpl();
    }

    /**
     * Last holder; each of the 33 static getters has exactly one holder of its own.
     */
    private static class IChatEmotionCoreImplDartsInnerInstance {
        /**
         * Being static final, this field is fixed once its initializer finishes, so every call to
         * getIChatEmotionCoreImplInstance sees the same object.
         */
        private static final IChatEmotionCoreImpl instance = new IChatEmotionCoreImpl();
    }

}
