/*
 * Tests the plugin render API's per-context state: plugin states that are stored and posted as
 * events, guest controllers that are handed a parent view group, and reset clearing only the
 * context whose id matches. A second test checks that invites are refused while ChannelPk is the
 * activated plugin or the live type is LINK_MIC_SECOND, each case with its own reason text.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duowan.mobile.livebasebiz.events.IPluginsClient_onPluginStateChange_EventArgs;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginRenderApi;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginRenderApi.State;
import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.duowan.mobile.plugin.Plugins;
import com.garvato.core.CoreFactory;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.plugincenter.ui.BasePluginViewController;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.ylink.bridge.CoreApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class PluginRenderApiTest {
    @Test
    public void pluginStatesAreKeptAndPostedPerContext() {
        PluginHost.start();
        IPluginRenderApi api = CoreApiManager.getInstance().getApi(IPluginRenderApi.class);
        // Context 7 is what reset(7) later clears; reset(8) leaves it untouched.
        api.init(7);
        TestSubscriber<IPluginsClient_onPluginStateChange_EventArgs> states = RxBus.getDefault().register(IPluginsClient_onPluginStateChange_EventArgs.class).test();
        // A plugin that has never been set reads as UN_READY_STATE.
        assertEquals(State.UN_READY_STATE, api.getPluginState("game"));
        api.setPluginState("game", State.READY_STATE);
        assertEquals(State.READY_STATE, api.getPluginState("game"));
        // Setting a state also posts a change event that carries the plugin id and the new state.
        assertEquals("game", states.values().get(0).pluginId);
        assertEquals(State.READY_STATE, states.values().get(0).state);

        BasePluginViewController guest = new BasePluginViewController("game");
        // false picks the guest slot, the same one getCurrentUsingController(false) reads back.
        api.addPluginController(false, guest);
        assertEquals(guest, api.getCurrentUsingController(false));
        // A plugin with no registered controller gets -1.
        assertEquals(-1, api.requestParentViewGroup("other", 0));
        assertEquals(0, api.requestParentViewGroup("game", 0)); // not the anchor: the guest controller
        assertTrue(guest.isViewGroupDelivered());
        api.reset(8); // another room's context keeps nothing of this one
        assertEquals(State.READY_STATE, api.getPluginState("game"));
        // Resetting the matching context drops both the states and the controllers, so the request
        // for "game" returns -1 again.
        api.reset(7);
        assertEquals(State.UN_READY_STATE, api.getPluginState("game"));
        assertEquals(-1, api.requestParentViewGroup("game", 0));
    }

    @Test
    public void invitesAreRefusedDuringChannelPkAndLinkMic() {
        PluginHost.start();
        IPluginRenderApi api = CoreApiManager.getInstance().getApi(IPluginRenderApi.class);
        IPluginCenterCore core = CoreFactory.getCore(IPluginCenterCore.class);
        assertTrue(api.canBeInvited());
        SinglePluginInfo pk = new SinglePluginInfo();
        // Uses ChannelPk's task id as the plugin id, which is the case that blocks invites.
        pk.pluginId = Plugins.ChannelPk.taskId();
        core.setCurrentActivatedPlugin(pk);
        assertFalse(api.canBeInvited());
        assertEquals("对方正在“欢乐斗”中，稍后再试", api.getCantBeInvitedReason());
        core.setCurrentActivatedPlugin(null);
        // The second block relies on the live biz type alone, with no plugin activated.
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.LINK_MIC_SECOND);
        assertFalse(api.canBeInvited());
        assertEquals("对方正在连麦直播中，稍后再试", api.getCantBeInvitedReason());
        // Restores the default type so it does not carry over.
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.NORMAL_LIVE);
    }
}
