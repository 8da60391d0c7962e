/*
 * Builds each live room base config through the room's ComponentMaker and checks what it produces:
 * the component set, the first biz container config and presenter, and the slide menu flags passed
 * as fragment arguments. It also checks the swipe directions the social and voice room presenters
 * allow, and the year-ceremony request of the annual festival presenter. setUp opens one room per
 * test and takes its maker. Each make call replaces what the previous one built, so every helper
 * reads the maker right after its own make. tearDown resets the channel state that the last test
 * changes.
 */
package com.yy.mobile.plugin.livebasebiz.templateconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.DLContainerMvpPresenter;
import com.duowan.mobile.basemedia.watchlive.template.container.config.AnnualFestivalBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.NewGeneralBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.OnePieceBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.SocialBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.VoiceRoomBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentMaker;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.ent.EntCore;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.newgeneral.GeneralLeaveChannelComponent;
import com.yy.mobile.livebizwrapper.newgeneral.PartyLeaveChannelComponent;
import com.yy.mobile.livebizwrapper.touch.swipeloadingview.SwipeContentView;
import com.yy.mobile.livebizwrapper.touch.swipeloadingview.SwipeContentView.Direction;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.annualfestival.YearCeremonyProtocol.PYearCeremonyConfigReq;
import com.yy.mobile.plugin.livebasebiz.bottomviewbusiness.FakeBottomToolbarComponent;
import com.yy.mobile.plugin.livebasebiz.programinfo.component.BizOnlineAudienceComponent;
import com.yy.mobile.plugin.livebasebiz.programinfo.component.EntLiveInfoTransitionComponent;
import com.yy.mobile.plugin.livebasebiz.programinfo.component.GeneralEntLiveInfoTransitionComponent;
import com.yy.mobile.plugin.livebasebiz.publicmessage.BizAnnualFestivalPublicMessageComponent;
import com.yy.mobile.plugin.livebasebiz.publicmessage.BizPublicMessageComponent;
import com.yy.mobile.plugin.livebasebiz.slidefocus.view.LiveSlideFocusListComponentAbtest;
import com.yy.mobile.plugin.livebasebiz.slidefocus.view.VoiceRoomLiveSlideFocusComponentAbtest;
import com.yy.mobile.plugin.livebasebiz.slidefunction.bean.BasicSlideFunctionConfig;
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.EntBizSlideFunctionComponent;
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.GeneralSlideFunctionComponent;
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.MakeFriendSlideFunctionComponent;
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.OnePieceSlideFunctionComponent;
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.VoiceRoomSlideFunctionComponent;
import com.yy.mobile.plugin.livebasebiz.templateconfig.presenter.AnnualFestivalContainerPresenter;
import com.yy.mobile.plugin.livebasebiz.templateconfig.presenter.SocialBizComponentContainerPresenter;
import com.yy.mobile.plugin.livebasebiz.templateconfig.presenter.VoiceRoomBizComponentPresenter;
import com.yy.mobile.plugin.livebasebiz.touch.AnnualFestivalBasicFunctionComponent;
import com.yy.mobile.plugin.livebasebiz.touch.BasicFunctionComponent;
import com.yy.mobile.plugin.livebasebiz.touch.TouchComponent;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.small.SmallProxy;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateConfigTest {
    /**
     * The maker of the opened room builds components from a base config and keeps the components,
     * biz configs and presenters it made.
     */
    private ComponentMaker maker;

    @Before
    public void openRoom() {
        PluginHost.start();
        maker = PluginHost.openRoom().getViewingRoom().getRoot().getMaker();
    }

    @After
    public void leaveChannel() {
        ChannelApi.Factory.get().setChannelState(ChannelState.No_Channel);
    }

    @Test
    public void eachBaseConfigShowsItsComponentsBizConfigAndPresenter() {
        // Annual festival has its own basic function and public message components, plus the party
        // leave button and the fake bottom toolbar.
        check(AnnualFestivalBaseConfig.class, AnnualFestivalBizContainerConfig.class, AnnualFestivalContainerPresenter.class,
                AnnualFestivalBasicFunctionComponent.class, EntBizSlideFunctionComponent.class, TouchComponent.class,
                LiveSlideFocusListComponentAbtest.class, PartyLeaveChannelComponent.class,
                BizAnnualFestivalPublicMessageComponent.class, FakeBottomToolbarComponent.class);
        check(EntertainmentBaseConfig.class, EntertainmentBizContainerConfig.class, DLContainerMvpPresenter.class,
                BasicFunctionComponent.class, TouchComponent.class, EntBizSlideFunctionComponent.class,
                LiveSlideFocusListComponentAbtest.class, EntLiveInfoTransitionComponent.class,
                BizOnlineAudienceComponent.class, BizPublicMessageComponent.class, FakeBottomToolbarComponent.class);
        check(GeneralBaseConfig.class, GeneralBizContainerConfig.class, DLContainerMvpPresenter.class,
                BasicFunctionComponent.class, TouchComponent.class, GeneralSlideFunctionComponent.class,
                LiveSlideFocusListComponentAbtest.class, GeneralEntLiveInfoTransitionComponent.class,
                BizOnlineAudienceComponent.class, BizPublicMessageComponent.class, FakeBottomToolbarComponent.class);
        // New general drops the live info and online audience components that general has and adds
        // the general leave channel component.
        check(NewGeneralBaseConfig.class, NewGeneralBizContainerConfig.class, DLContainerMvpPresenter.class,
                BasicFunctionComponent.class, TouchComponent.class, GeneralSlideFunctionComponent.class,
                LiveSlideFocusListComponentAbtest.class, GeneralLeaveChannelComponent.class, BizPublicMessageComponent.class);
        // One piece uses DLContainerMvpPresenter with only five components.
        check(OnePieceBaseConfig.class, OnePieceBizContainerConfig.class, DLContainerMvpPresenter.class,
                OnePieceSlideFunctionComponent.class, LiveSlideFocusListComponentAbtest.class,
                BasicFunctionComponent.class, TouchComponent.class);
        // Social and voice room have no basic function component, and each uses its own presenter.
        check(SocialBaseConfig.class, SocialBizContainerConfig.class, SocialBizComponentContainerPresenter.class,
                TouchComponent.class, MakeFriendSlideFunctionComponent.class, LiveSlideFocusListComponentAbtest.class,
                BizPublicMessageComponent.class, BizOnlineAudienceComponent.class);
        check(VoiceRoomBaseConfig.class, VoiceRoomBizContainerConfig.class, VoiceRoomBizComponentPresenter.class,
                TouchComponent.class, VoiceRoomSlideFunctionComponent.class,
                VoiceRoomLiveSlideFocusComponentAbtest.class, BizOnlineAudienceComponent.class);
    }

    @Test
    public void wrappersHandTheBizConfigBundlesToTheComponents() {
        // flags in order: privateChat, videoQuality, clearElement, audioMode, manage
        assertFlags(AnnualFestivalBaseConfig.class, EntBizSlideFunctionComponent.class, true, true, true, true, true);
        assertFlags(EntertainmentBaseConfig.class, EntBizSlideFunctionComponent.class, true, true, true, true, true);
        assertFlags(GeneralBaseConfig.class, GeneralSlideFunctionComponent.class, true, false, true, true, true);
        assertFlags(NewGeneralBaseConfig.class, GeneralSlideFunctionComponent.class, true, false, true, true, true);
        assertFlags(OnePieceBaseConfig.class, OnePieceSlideFunctionComponent.class, false, true, true, true, true);
        assertFlags(SocialBaseConfig.class, MakeFriendSlideFunctionComponent.class, true, false, false, false, true);
        // Social's online audience component gets no arguments bundle at all.
        assertNull(args(BizOnlineAudienceComponent.class));
        assertFlags(VoiceRoomBaseConfig.class, VoiceRoomSlideFunctionComponent.class, true, false, false, false, false);
        // Voice room hands the same component a bundle with enableShowMicDot false; the default of
        // true makes a missing key fail.
        assertFalse(args(BizOnlineAudienceComponent.class).getBoolean("enableShowMicDot", true));
    }

    @Test
    public void socialAndVoiceRoomPresentersRestrictSwipesAndStartSmallActions() {
        // Making the social config starts the small action START_ACTION_LOVE_MAIN and leaves only
        // the left swipe disabled.
        maker.make(SocialBaseConfig.class);
        assertEquals("START_ACTION_LOVE_MAIN", lastAction());
        assertEnabled(false, true, true, true);
        // Voice room starts START_ACTION_LOVE_DESTROY and allows only the right swipe.
        maker.make(VoiceRoomBaseConfig.class);
        assertEquals("START_ACTION_LOVE_DESTROY", lastAction());
        assertEnabled(false, true, false, false);
    }

    @Test
    public void annualFestivalRequestsYearCeremonyConfigOncePerJoinedChannel() {
        ChannelInfo previous = ChannelApi.Factory.get().getCurrentChannelInfo();
        ChannelInfo info = new ChannelInfo();
        info.topSid = 8801;
        // The channel info with topSid 8801 is installed only for this test; the previous one is
        // restored at the end.
        ChannelApi.Factory.get().setCurrentChannelInfo(info);
        ChannelApi.Factory.get().setChannelState(ChannelState.No_Channel);
        int before = yearCeremonyRequests();
        maker.make(AnnualFestivalBaseConfig.class);
        // While not in a channel, the presenter sends no request.
        assertEquals("not in a channel yet: no request", before, yearCeremonyRequests());
        ChannelApi.Factory.get().setChannelState(ChannelState.In_Channel);
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(info, false));
        // The join event is posted twice for the same channel, yet only one request follows.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(info, false));
        assertEquals(before + 1, yearCeremonyRequests());
        // Clearing the maker and restoring the previous channel info undo what this test set up.
        maker.clear();
        ChannelApi.Factory.get().setCurrentChannelInfo(previous);
    }

    /**
     * Makes base, then requires every component to be an added fragment and the set of their
     * classes to equal the given list exactly. It also requires index 0 of the biz configs and of
     * the presenters to be of the given classes.
     */
    private void check(Class<? extends ContainerConfig> base, Class<?> bizConfig, Class<?> presenter, Class<?>... components) {
        maker.make(base);
        Set<Class<?>> shown = new HashSet<>();
        for (IComponent c : maker.getComponents()) {
            shown.add(c.getClass());
            assertTrue(c.getClass().getSimpleName(), ((Fragment) c).isAdded());
        }
        // Compared as sets, so order and repeats in the list do not matter; the base name is the
        // failure message.
        assertEquals(base.getSimpleName(), new HashSet<>(Arrays.asList(components)), shown);
        assertEquals(bizConfig, maker.getBizContainerConfigs().get(0).getClass());
        assertEquals(presenter, maker.getContainerPresenters().get(0).getClass());
    }

    private void assertFlags(Class<? extends ContainerConfig> base, Class<? extends IComponent> menu, boolean privateChat,
                             boolean quality, boolean clear, boolean audio, boolean manage) {
        maker.make(base);
        // The menu component reads its button flags from a serializable BasicSlideFunctionConfig
        // under this argument key.
        BasicSlideFunctionConfig config = (BasicSlideFunctionConfig) args(menu).getSerializable("BasicSlideFunctionConfigBuilder");
        assertEquals(base.getSimpleName(), Arrays.asList(privateChat, quality, clear, audio, manage),
                Arrays.asList(config.getShowPrivateChatButton(), config.getShowVideoQualityButton(),
                        config.getShowClearElementButton(), config.getShowAudioModeButton(), config.getShowManageButton()));
    }

    /**
     * Looks the component up in the maker and returns its arguments, which can be null.
     */
    private Bundle args(Class<? extends IComponent> cls) {
        return ((Fragment) maker.findComponent(cls)).getArguments();
    }

    private void assertEnabled(boolean left, boolean right, boolean top, boolean bottom) {
        // The swipe view lives inside TouchComponent's layout; its per-direction enable state is
        // what the presenters change.
        SwipeContentView swipe = ((Fragment) maker.findComponent(TouchComponent.class)).getView().findViewById(R.id.swipe_loading);
        assertEquals(Arrays.asList(left, right, top, bottom), Arrays.asList(swipe.isEnable(Direction.LEFT),
                swipe.isEnable(Direction.RIGHT), swipe.isEnable(Direction.TOP), swipe.isEnable(Direction.BOTTOM)));
    }

    private static String lastAction() {
        // SmallProxy records started intents; the last one is the action of the most recent make.
        List<Intent> started = SmallProxy.getStartedActions();
        return started.get(started.size() - 1).getAction();
    }

    /**
     * Counts every PYearCeremonyConfigReq the fake EntCore has recorded, so the test compares
     * counts before and after.
     */
    private static int yearCeremonyRequests() {
        int n = 0;
        for (EntCore.Sent sent : CoreFactory.getEntCore().getSent()) {
            n += sent.protocol instanceof PYearCeremonyConfigReq ? 1 : 0;
        }
        return n;
    }
}
