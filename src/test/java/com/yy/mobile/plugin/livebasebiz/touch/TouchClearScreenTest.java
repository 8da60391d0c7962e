/*
 * Tests the clear-screen gesture and the buttons it reveals, each test on a fresh
 * LiveTemplateActivity built in setUp. A test applies a scene, waits for it, and finds the
 * expected BasicFunctionComponent subclass. It flings the swipe view left, then checks the
 * ITouchCore state, the statistic events, and which of the restore, leave and turn-to-portrait
 * buttons are visible. RxBus subscriptions go into one CompositeDisposable cleared in tearDown, so
 * later posts don't reach a finished test's lists.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.livebasebiz.event.ITouchClearScreen_EventArgs;
import com.garvato.core.CoreFactory;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_onPreLeaveChannel_EventArgs;
import com.yy.mobile.livebizwrapper.touch.ITouchCore;
import com.yy.mobile.livebizwrapper.touch.swipeloadingview.SwipeContentView;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TouchClearScreenTest {
    /**
     * Collects every subscription a test makes so tearDown can drop them all at once.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private ActivityController<LiveTemplateActivity> controller;

    @Before
    public void setUp() {
        PluginHost.start();
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
    }

    @After
    public void tearDown() {
        subscriptions.clear();
        controller.destroy();
    }

    @Test
    public void swipeLeftClearsScreenAndTheButtonsRestoreOrLeave() {
        View buttons = open(BaseViewScene.ENTERTAINMENT, BasicFunctionComponent.class);
        View showElements = buttons.findViewById(R.id.img_show_screen_elements);
        View leave = buttons.findViewById(R.id.img_leave_channel);
        assertEquals(View.GONE, showElements.getVisibility());
        List<Object> events = new ArrayList<>();
        // Both buses feed one list in arrival order: clear-screen true at 0, the pre-leave event
        // at 1, clear-screen false at 2.
        subscriptions.add(RxBus.getDefault().register(ITouchClearScreen_EventArgs.class).subscribe(e -> events.add(e.getCleanSceen())));
        subscriptions.add(LiveRoomRxBus.getInstance().register(IMicAudienceClient_onPreLeaveChannel_EventArgs.class).subscribe(events::add));

        List<String> stats = CoreFactory.getCore(IHiddoStatisticChannelCore.class).events;
        // The statistic list is the core's live list, so its last element after each action is the
        // event that action logged.
        swipe(SwipeContentView.Direction.LEFT);
        assertTrue(CoreFactory.getCore(ITouchCore.class).getClearScreenSate());
        assertEquals("0 51001 0040 {entry_type=2}", stats.get(stats.size() - 1)); // by a gesture
        assertEquals(View.VISIBLE, showElements.getVisibility());
        assertEquals(View.VISIBLE, leave.getVisibility());
        // The pre-leave event is asserted with no looper idle, so the click must post it
        // synchronously.
        leave.performClick();
        assertTrue(events.get(1) instanceof IMicAudienceClient_onPreLeaveChannel_EventArgs);

        showElements.performClick();
        // Restoring posts its work to the main looper, so the state is read only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CoreFactory.getCore(ITouchCore.class).getClearScreenSate());
        // Picks indices 0 and 2 to skip the pre-leave event sitting at 1.
        assertEquals("[true, false]", List.of(events.get(0), events.get(2)).toString());
        assertEquals(View.GONE, showElements.getVisibility());
        assertEquals(View.GONE, leave.getVisibility());

        CoreFactory.getCore(IBasicFunctionCore.class).hideScreenElementsView(); // the menu's button
        shadowOf(Looper.getMainLooper()).idle();
        // Same statistic id as after the gesture, but entry_type is 1 here rather than 2.
        assertEquals("0 51001 0040 {entry_type=1}", stats.get(stats.size() - 1));
    }

    @Test
    @Config(qualifiers = "land")
    public void annualFestivalLandscapeOffersPortraitInsteadOfRestore() {
        // The PARTY scene must resolve to the annual-festival subclass; open asserts the exact
        // class.
        View buttons = open(BaseViewScene.PARTY, AnnualFestivalBasicFunctionComponent.class);
        View turnToPortrait = buttons.findViewById(R.id.img_turn_to_portrait);
        assertEquals(View.VISIBLE, turnToPortrait.getVisibility());
        swipe(SwipeContentView.Direction.LEFT);
        assertTrue(CoreFactory.getCore(ITouchCore.class).getClearScreenSate());
        // Unlike the entertainment buttons, the restore button stays hidden here even with the
        // screen cleared.
        assertEquals(View.GONE, buttons.findViewById(R.id.img_show_screen_elements).getVisibility());
        turnToPortrait.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
    }

    /**
     * Advances the main looper 1600 ms of fake time before the lookup. It compares exact classes
     * so a parent-class component from the scene fails the check instead of passing.
     */
    private View open(BaseViewScene scene, Class<? extends BasicFunctionComponent> buttons) {
        controller.get().getViewingRoom().applySceneToRoot(scene);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        BasicFunctionComponent component = (BasicFunctionComponent) controller.get().getViewingRoom().getRoot().findComponent(buttons);
        assertEquals(buttons, component.getClass());
        return component.requireView();
    }

    /**
     * Same fling as in the slip test, but with a caller-chosen end direction; idling afterwards
     * runs the posted handlers.
     */
    private void swipe(SwipeContentView.Direction to) {
        TouchComponent touch = (TouchComponent) controller.get().getViewingRoom().getRoot().findComponent(TouchComponent.class);
        ((SwipeContentView) touch.requireView().findViewById(R.id.swipe_loading)).flingToDirection(SwipeContentView.Direction.CENTER, to, 0, true);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
