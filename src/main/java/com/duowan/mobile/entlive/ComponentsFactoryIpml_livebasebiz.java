/*
 * Fills three registries inherited from ComponentsFactory in one method: component class to
 * wrapper class, base template config to its component list, and base config to the biz container
 * config that extends it. The lookups join up: each component placed in a config list is also a
 * key in the wrapper registry, and the seven base configs given component lists are exactly the
 * seven given a container config. All state lives in the inherited fields; no field of its own is
 * declared.
 */
package com.duowan.mobile.entlive;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;

/**
 * Registers the livebasebiz component wrappers, the components of each template config
 * and the biz container config that extends each base config.
 */
public final class ComponentsFactoryIpml_livebasebiz extends ComponentsFactory {

    /**
     * Writes only to the inherited mComponentWrappers, mConfigToComponentMap and mConfigExtendMap
     * and returns nothing; it builds one fresh ArrayList per config, so no list instance is shared
     * between two configs even when they name the same component classes.
     */
    @Override
    public final void initClzMap() {
        // Each of the 25 puts below uses a distinct component class as key, so no wrapper pairing
        // in this method is written twice for one key.
        mComponentWrappers.put(com.yy.mobile.livebizwrapper.newgeneral.GeneralLeaveChannelComponent.class, com.yy.mobile.livebizwrapper.newgeneral.NewGeneralBaseConfigWrapper.class);
        // The wrapper here is not named after its component; the pairing exists only through this
        // put. Renaming either class must keep the pair, since PartyLeaveChannelComponent is
        // listed under AnnualFestivalBaseConfig below.
        mComponentWrappers.put(com.yy.mobile.livebizwrapper.newgeneral.PartyLeaveChannelComponent.class, com.yy.mobile.livebizwrapper.newgeneral.AnnualFestivalBaseConfigWrapper.class);
        // FakeBottomToolbarComponent is listed under the annual-festival, entertainment and
        // general configs below, and all three use this one wrapper pairing.
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.bottomviewbusiness.FakeBottomToolbarComponent.class, com.yy.mobile.plugin.livebasebiz.bottomviewbusiness.EntertainmentBaseConfigWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.programinfo.component.BizOnlineAudienceComponent.class, com.yy.mobile.plugin.livebasebiz.programinfo.component.BizOnlineAudienceComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.programinfo.component.EntLiveInfoTransitionComponent.class, com.yy.mobile.plugin.livebasebiz.programinfo.component.EntLiveInfoTransitionComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.programinfo.component.EntertainmentLiveInfoComponent.class, com.yy.mobile.plugin.livebasebiz.programinfo.component.EntertainmentLiveInfoComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.programinfo.component.GeneralEntLiveInfoComponent.class, com.yy.mobile.plugin.livebasebiz.programinfo.component.GeneralEntLiveInfoComponentWrapper.class);
        // This transition component is the one listed under GeneralBaseConfig below, where the
        // entertainment list uses EntLiveInfoTransitionComponent instead.
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.programinfo.component.GeneralEntLiveInfoTransitionComponent.class, com.yy.mobile.plugin.livebasebiz.programinfo.component.GeneralBaseConfigWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.programinfo.component.GeneralOfficialLiveInfoComponent.class, com.yy.mobile.plugin.livebasebiz.programinfo.component.GeneralOfficialLiveInfoComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.publicmessage.BizAnnualFestivalPublicMessageComponent.class, com.yy.mobile.plugin.livebasebiz.publicmessage.BizAnnualFestivalPublicMessageComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.publicmessage.BizPublicMessageComponent.class, com.yy.mobile.plugin.livebasebiz.publicmessage.BizPublicMessageComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponent.class, com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponent2.class, com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponent2Wrapper.class);
        // Two different classes named EntertainmentBaseConfigWrapper are used in this method, one
        // in bottomviewbusiness and one in slidefocus.view. The fully qualified names keep them
        // apart, so importing either by simple name would make the other ambiguous.
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponentAbtest.class, com.yy.mobile.plugin.livebasebiz.slidefocus.view.EntertainmentBaseConfigWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.slidefocus.view.VoiceRoomLiveSlideFocusComponent.class, com.yy.mobile.plugin.livebasebiz.slidefocus.view.VoiceRoomLiveSlideFocusComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.slidefocus.view.VoiceRoomLiveSlideFocusComponent2.class, com.yy.mobile.plugin.livebasebiz.slidefocus.view.VoiceRoomLiveSlideFocusComponent2Wrapper.class);
        // VoiceRoomLiveSlideFocusComponentAbtest is the slide-focus component of the voice room
        // config only; every other config below uses LiveSlideFocusListComponentAbtest.
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.slidefocus.view.VoiceRoomLiveSlideFocusComponentAbtest.class, com.yy.mobile.plugin.livebasebiz.slidefocus.view.VoiceRoomBaseConfigWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.slidefunction.view.EntBizSlideFunctionComponent.class, com.yy.mobile.plugin.livebasebiz.slidefunction.view.EntBizSlideFunctionComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.slidefunction.view.GeneralSlideFunctionComponent.class, com.yy.mobile.plugin.livebasebiz.slidefunction.view.GeneralSlideFunctionComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.slidefunction.view.MakeFriendSlideFunctionComponent.class, com.yy.mobile.plugin.livebasebiz.slidefunction.view.MakeFriendSlideFunctionComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.slidefunction.view.OnePieceSlideFunctionComponent.class, com.yy.mobile.plugin.livebasebiz.slidefunction.view.OnePieceSlideFunctionComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.slidefunction.view.VoiceRoomSlideFunctionComponent.class, com.yy.mobile.plugin.livebasebiz.slidefunction.view.VoiceRoomSlideFunctionComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.touch.AnnualFestivalBasicFunctionComponent.class, com.yy.mobile.plugin.livebasebiz.touch.AnnualFestivalBasicFunctionComponentWrapper.class);
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.touch.BasicFunctionComponent.class, com.yy.mobile.plugin.livebasebiz.touch.BasicFunctionComponentWrapper.class);
        // TouchComponent is the only component that appears in all seven config lists below.
        mComponentWrappers.put(com.yy.mobile.plugin.livebasebiz.touch.TouchComponent.class, com.yy.mobile.plugin.livebasebiz.touch.TouchComponentWrapper.class);

        // Seven entries. AnnualFestivalBasicFunctionComponent takes the place of
        // BasicFunctionComponent, and TouchComponent comes after the slide function here rather
        // than before it. ArrayList keeps insertion order, so the list holds exactly this
        // sequence.
        ArrayList<Class<? extends IComponent>> annualfestivalConfigComponents = new ArrayList<>();
        annualfestivalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.touch.AnnualFestivalBasicFunctionComponent.class);
        annualfestivalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefunction.view.EntBizSlideFunctionComponent.class);
        annualfestivalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.touch.TouchComponent.class);
        // LiveSlideFocusListComponentAbtest is added to six of the seven lists; only the voice
        // room list leaves it out.
        annualfestivalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponentAbtest.class);
        annualfestivalConfigComponents.add(com.yy.mobile.livebizwrapper.newgeneral.PartyLeaveChannelComponent.class);
        annualfestivalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.publicmessage.BizAnnualFestivalPublicMessageComponent.class);
        annualfestivalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.bottomviewbusiness.FakeBottomToolbarComponent.class);
        // The key is the base config class from basemedia. The same class is a key again in
        // mConfigExtendMap below, which links it to AnnualFestivalBizContainerConfig.
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.AnnualFestivalBaseConfig.class, annualfestivalConfigComponents);

        // Eight entries, in the same order as the general list below. The two lists differ only at
        // the third slot, EntBizSlideFunctionComponent against GeneralSlideFunctionComponent, and
        // the fifth slot, EntLiveInfoTransitionComponent against
        // GeneralEntLiveInfoTransitionComponent.
        ArrayList<Class<? extends IComponent>> entertainmentConfigComponents = new ArrayList<>();
        entertainmentConfigComponents.add(com.yy.mobile.plugin.livebasebiz.touch.BasicFunctionComponent.class);
        entertainmentConfigComponents.add(com.yy.mobile.plugin.livebasebiz.touch.TouchComponent.class);
        entertainmentConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefunction.view.EntBizSlideFunctionComponent.class);
        entertainmentConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponentAbtest.class);
        entertainmentConfigComponents.add(com.yy.mobile.plugin.livebasebiz.programinfo.component.EntLiveInfoTransitionComponent.class);
        entertainmentConfigComponents.add(com.yy.mobile.plugin.livebasebiz.programinfo.component.BizOnlineAudienceComponent.class);
        entertainmentConfigComponents.add(com.yy.mobile.plugin.livebasebiz.publicmessage.BizPublicMessageComponent.class);
        entertainmentConfigComponents.add(com.yy.mobile.plugin.livebasebiz.bottomviewbusiness.FakeBottomToolbarComponent.class);
        // EntertainmentBaseConfig later maps to EntertainmentBizContainerConfig in
        // mConfigExtendMap.
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig.class, entertainmentConfigComponents);

        // Also eight entries. Together with the entertainment list, this is one of the two lists
        // ending in FakeBottomToolbarComponent after BizPublicMessageComponent; the
        // annual-festival list ends with the same toolbar after its own public message component.
        ArrayList<Class<? extends IComponent>> generalConfigComponents = new ArrayList<>();
        generalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.touch.BasicFunctionComponent.class);
        generalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.touch.TouchComponent.class);
        generalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefunction.view.GeneralSlideFunctionComponent.class);
        generalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponentAbtest.class);
        generalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.programinfo.component.GeneralEntLiveInfoTransitionComponent.class);
        generalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.programinfo.component.BizOnlineAudienceComponent.class);
        generalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.publicmessage.BizPublicMessageComponent.class);
        generalConfigComponents.add(com.yy.mobile.plugin.livebasebiz.bottomviewbusiness.FakeBottomToolbarComponent.class);
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig.class, generalConfigComponents);

        // Six entries. It starts like the general list, but GeneralLeaveChannelComponent replaces
        // the live-info transition, and BizOnlineAudienceComponent and FakeBottomToolbarComponent
        // are left out.
        ArrayList<Class<? extends IComponent>> newGeneralConfigComponents = new ArrayList<>();
        newGeneralConfigComponents.add(com.yy.mobile.plugin.livebasebiz.touch.BasicFunctionComponent.class);
        newGeneralConfigComponents.add(com.yy.mobile.plugin.livebasebiz.touch.TouchComponent.class);
        newGeneralConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefunction.view.GeneralSlideFunctionComponent.class);
        newGeneralConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponentAbtest.class);
        // GeneralLeaveChannelComponent appears only in this list, and its wrapper above is
        // NewGeneralBaseConfigWrapper.
        newGeneralConfigComponents.add(com.yy.mobile.livebizwrapper.newgeneral.GeneralLeaveChannelComponent.class);
        newGeneralConfigComponents.add(com.yy.mobile.plugin.livebasebiz.publicmessage.BizPublicMessageComponent.class);
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.NewGeneralBaseConfig.class, newGeneralConfigComponents);

        // Four entries, with the slide function first and TouchComponent last, the reverse of the
        // order used in the entertainment and general lists. Neither a public message nor an
        // online audience component is included.
        ArrayList<Class<? extends IComponent>> onePieceConfigComponents = new ArrayList<>();
        onePieceConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefunction.view.OnePieceSlideFunctionComponent.class);
        onePieceConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponentAbtest.class);
        onePieceConfigComponents.add(com.yy.mobile.plugin.livebasebiz.touch.BasicFunctionComponent.class);
        onePieceConfigComponents.add(com.yy.mobile.plugin.livebasebiz.touch.TouchComponent.class);
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.OnePieceBaseConfig.class, onePieceConfigComponents);

        // Five entries, with no BasicFunctionComponent. MakeFriendSlideFunctionComponent is the
        // slide function, and it is listed only here.
        ArrayList<Class<? extends IComponent>> socialConfigComponents = new ArrayList<>();
        socialConfigComponents.add(com.yy.mobile.plugin.livebasebiz.touch.TouchComponent.class);
        socialConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefunction.view.MakeFriendSlideFunctionComponent.class);
        socialConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponentAbtest.class);
        socialConfigComponents.add(com.yy.mobile.plugin.livebasebiz.publicmessage.BizPublicMessageComponent.class);
        socialConfigComponents.add(com.yy.mobile.plugin.livebasebiz.programinfo.component.BizOnlineAudienceComponent.class);
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig.class, socialConfigComponents);

        // Four entries. This is the only list that uses the voice room slide function and slide
        // focus pair. It has neither BasicFunctionComponent nor a public message component.
        ArrayList<Class<? extends IComponent>> voiceRoomConfigComponents = new ArrayList<>();
        voiceRoomConfigComponents.add(com.yy.mobile.plugin.livebasebiz.touch.TouchComponent.class);
        voiceRoomConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefunction.view.VoiceRoomSlideFunctionComponent.class);
        voiceRoomConfigComponents.add(com.yy.mobile.plugin.livebasebiz.slidefocus.view.VoiceRoomLiveSlideFocusComponentAbtest.class);
        voiceRoomConfigComponents.add(com.yy.mobile.plugin.livebasebiz.programinfo.component.BizOnlineAudienceComponent.class);
        // VoiceRoomBaseConfig is the last of the seven keys in mConfigToComponentMap; the extend
        // entries below cover the same seven classes.
        mConfigToComponentMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.VoiceRoomBaseConfig.class, voiceRoomConfigComponents);

        // Each base config class from basemedia maps to one biz container config in
        // templateconfig. Adding a new base config needs both a component list above and an entry
        // here to match the pattern the seven existing configs follow.
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.AnnualFestivalBaseConfig.class, com.yy.mobile.plugin.livebasebiz.templateconfig.AnnualFestivalBizContainerConfig.class);
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig.class, com.yy.mobile.plugin.livebasebiz.templateconfig.EntertainmentBizContainerConfig.class);
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig.class, com.yy.mobile.plugin.livebasebiz.templateconfig.GeneralBizContainerConfig.class);
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.NewGeneralBaseConfig.class, com.yy.mobile.plugin.livebasebiz.templateconfig.NewGeneralBizContainerConfig.class);
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.OnePieceBaseConfig.class, com.yy.mobile.plugin.livebasebiz.templateconfig.OnePieceBizContainerConfig.class);
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig.class, com.yy.mobile.plugin.livebasebiz.templateconfig.SocialBizContainerConfig.class);
        // Last put of the method. The order of these seven puts matches the order in which the
        // component lists were registered above.
        mConfigExtendMap.put(com.duowan.mobile.basemedia.watchlive.template.container.config.VoiceRoomBaseConfig.class, com.yy.mobile.plugin.livebasebiz.templateconfig.VoiceRoomBizContainerConfig.class);

    }
}
