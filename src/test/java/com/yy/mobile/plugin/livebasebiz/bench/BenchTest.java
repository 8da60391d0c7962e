/*
 * Feeds three bench broadcasts through the Ent link into a live room. For each one it checks the
 * event posted on the live-room bus and whether the bench popup fragment is in the activity
 * afterwards. The opened broadcast adds the popup, the close broadcast removes it, and the open
 * broadcast leaves it absent. Each event is read right after its reply, while the popup is checked
 * only after idling the main looper.
 */
package com.yy.mobile.plugin.livebasebiz.bench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelInfo;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.slidefunction.view.widget.CompeteBenchPopupComponent;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class BenchTest {
    private final List<Object> events = new ArrayList<>();
    private Disposable sub;

    /**
     * Drops the subscription and restores an empty channel, so the channel 100/200 set by the test
     * does not carry into later tests in the same JVM.
     */
    @After
    public void tearDown() {
        sub.dispose();
        ChannelApi.Factory.get().setCurrentChannelInfo(new ChannelInfo());
    }

    /**
     * Appends one user record to the pack in the order the bench parser reads it: win flag, bench
     * position, uid, nickname, then a constant 1 and uid + 1. It returns the same pack so callers
     * can keep pushing.
     */
    private static Pack user(Pack p, boolean win, int pos, long uid, String nick) {
        return p.push(win).push(new Uint32(pos)).push(new Uint32(uid)).push(nick).push(new Uint32(1)).push(new Uint32(uid + 1));
    }

    /**
     * Returns the earliest collected event of the type; a missing event fails the test through
     * AssertionError instead of returning null.
     */
    private <T> T first(Class<T> type) {
        return events.stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow(AssertionError::new);
    }

    @Test
    public void benchBroadcastsPostTheirEventsAndShowTheBenchPopup() {
        PluginHost.start();
        // The bus is registered for Object, so every live-room event lands in one list that
        // first() then filters by type.
        sub = LiveRoomRxBus.getInstance().register(Object.class).subscribe(events::add);
        ChannelInfo channel = new ChannelInfo();
        channel.topSid = 100;
        channel.subSid = 200;
        ChannelApi.Factory.get().setCurrentChannelInfo(channel);
        LiveTemplateActivity activity = PluginHost.openRoom();
        activity.getViewingRoom().applySceneToRoot(BaseViewScene.ENTERTAINMENT);

        // The opened broadcast starts with a user count of 30 and three more fields, then one
        // winning user at position 3, then trailing fields 100, 200 and 0. The event's cid and
        // subcid, 100 and 200, equal the channel set above.
        Pack opened = new Pack().push(new Uint32(30)).push(new Uint32(1)).push(new Uint32(200)).push(new Uint32(1));
        user(opened, true, 3, 777, "winner").push(new Uint32(100)).push(new Uint32(200)).push(new Uint32(0));
        CoreFactory.getEntCore().reply(2030, 10, opened.toBytes());
        IBenchClient_onBenchBroadcastOpened_EventArgs o = first(IBenchClient_onBenchBroadcastOpened_EventArgs.class);
        assertEquals(100, o.mCid);
        assertEquals(200, o.mSubcid);
        assertEquals(30, o.mInfoProto.userAmount.intValue());
        assertEquals("winner", o.mInfoProto.winList.get(0).nickName);
        assertTrue(o.mInfoProto.winList.get(0).ifWin);
        assertEquals(3, o.mInfoProto.winList.get(0).benchPos.intValue());
        // The event is already in the list once reply returns, but the popup fragment is added
        // only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(CompeteBenchPopupComponent.TAG));

        // A close broadcast is a single user record, uid 888, plus a trailing zero; after it the
        // popup is gone.
        CoreFactory.getEntCore().reply(2030, 12, user(new Pack(), false, 4, 888, "gone").push(new Uint32(0)).toBytes());
        assertEquals(888, first(IBenchClient_onBenchBroadcastClose_EventArgs.class).mInfoProto.uid.longValue());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CompeteBenchPopupComponent.TAG));

        // An open broadcast puts its result, 5, before the user record, and it shows no popup.
        CoreFactory.getEntCore().reply(2030, 11, user(new Pack().push(new Uint32(5)), true, 1, 999, "me").push(new Uint32(0)).toBytes());
        IBenchClient_onBenchBroadcastOpen_EventArgs open = first(IBenchClient_onBenchBroadcastOpen_EventArgs.class);
        assertEquals(5, open.mResult);
        assertEquals("me", open.mInfoProto.nickName);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CompeteBenchPopupComponent.TAG));
    }
}
