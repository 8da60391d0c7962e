/*
 * Opens a live room in the entertainment scene and exercises the placeholder bottom toolbar the
 * plug-in puts there. It covers the speak icon, the bar's response to the visibility event, and,
 * in mini mode, the chat input, login and hot-word branches of click and long click. Mini mode,
 * the A/B flag and login are JVM-wide state, so tearDown resets all three after each test.
 */
package com.yy.mobile.plugin.livebasebiz.bottomviewbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.livebasebiz.event.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.duowan.mobile.livebasebiz.event.ILiveBaseFakeBottomBarVisibility;
import com.duowan.mobile.main.kinds.Kinds;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.yy.mobile.RxBus;
import com.yy.mobile.abtest.miniapklogin.MiniApkLoginOptABTest;
import com.yy.mobile.apkmode.ApkModeManager;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.chatinput.hotwords.HotwordPopupWindow;
import com.yy.mobile.login.LoginEntranceType;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class FakeBottomToolbarComponentTest {

    @After
    public void tearDown() {
        ApkModeManager.setMiniMode(false);
        Kinds.of(MiniApkLoginOptABTest.class).setShowOptimizedLoading(false);
        LoginUtil.setLogined(false);
    }

    /**
     * Returns the toolbar component's own view, found on the room root after the scene is applied;
     * the component must exist in that scene or the call chain throws.
     */
    private View openRoom() {
        LiveTemplateActivity activity = PluginHost.openRoom();
        activity.getViewingRoom().applySceneToRoot(BaseViewScene.ENTERTAINMENT);
        return ((FakeBottomToolbarComponent) activity.getViewingRoom().getRoot()
                .findComponent(FakeBottomToolbarComponent.class)).requireView();
    }

    @Test
    public void placeholderShowsLoadingHintAndFollowsVisibilityEvent() {
        PluginHost.start();
        View bar = openRoom();
        // Outside mini mode, a tap on the speak icon only shows the loading toast.
        bar.findViewById(R.id.bottom_fake_speak).performClick();
        assertEquals("业务加载中，请稍后", ShadowToast.getTextOfLatestToast());

        // The visibility event changes the bar at once, without idling the looper: false makes it
        // GONE, and true brings it back.
        RxBus.getDefault().post(new ILiveBaseFakeBottomBarVisibility(false));
        assertEquals(View.GONE, bar.findViewById(R.id.ll_fake_bottom_bar).getVisibility());
        RxBus.getDefault().post(new ILiveBaseFakeBottomBarVisibility(true));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.ll_fake_bottom_bar).getVisibility());
    }

    @Test
    public void miniModeSpeakIconOpensChatInputLoginOrHotWords() {
        PluginHost.start();
        ApkModeManager.setMiniMode(true);
        View speak = openRoom().findViewById(R.id.bottom_fake_speak);
        List<IChatEmotionClient_onShowChatInputBroadcast_EventArgs> inputs = new ArrayList<>();
        Disposable d = RxBus.getDefault().register(IChatEmotionClient_onShowChatInputBroadcast_EventArgs.class).subscribe(inputs::add);

        speak.performClick(); // A/B test off: only the hint
        assertEquals("业务加载中，请稍候", ShadowToast.getTextOfLatestToast());
        assertTrue(inputs.isEmpty());

        // With the A/B flag on, a tap posts exactly one show-chat-input event with isShow true.
        Kinds.of(MiniApkLoginOptABTest.class).setShowOptimizedLoading(true);
        speak.performClick();
        assertEquals(1, inputs.size());
        assertTrue(inputs.get(0).isShow);
        d.dispose();

        BaseFragmentApi login = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
        // The login request list is read by index, so the count taken now points at the request
        // the next long click adds.
        int logins = login.getLoginRequests().size();
        LoginUtil.setLogined(false);
        // While logged out, a long click asks for login with the live-chat entrance type.
        speak.performLongClick();
        assertEquals(LoginEntranceType.LIVE_CHAT, login.getLoginRequests().get(logins));

        // Logged in as uid 7001, a long click shows a new hot-word popup and records a statistic
        // whose text begins with that uid.
        LoginUtil.setLogined(true);
        LoginUtil.setUid(7001);
        HotwordPopupWindow before = HotwordPopupWindow.getLastShown();
        speak.performLongClick();
        assertNotSame(before, HotwordPopupWindow.getLastShown());
        assertTrue(CoreFactory.getCore(IHiidoStatisticCore.class).events.stream().anyMatch(e -> e.startsWith("7001 51012 0003")));
    }
}
