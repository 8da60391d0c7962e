/*
 * Checks that the noble seat core sends the seat-list and top-mall queries with their paging
 * extras, and turns server replies into live-room bus events. Replies are pushed through the ent
 * core's reply hook, and the main looper is idled so that posted events reach the test
 * subscribers. The core obtained from CoreFactory keeps its stored list and its flags between
 * steps. The test resets them before injecting replies and again at the end.
 */
package com.yy.mobile.plugin.livebasebiz.nobleseat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.garvato.core.CoreFactory;
import com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs;
import com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleSeatInfoRsp_EventArgs;
import com.yy.mobile.livebizwrapper.events.INobleSeatClient_onNobleTopMallRsp_EventArgs;
import com.yy.mobile.livebizwrapper.nobleseat.core.INobleSeatCore;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class NobleSeatCoreTest {
    /**
     * Builds a reply payload holding a leading Uint32 0, a count of 1, one MobileNobleInfo with
     * the given uid and nick, then a trailing Uint32 0. The assertions below read the entry back
     * as nobleList.get(0).
     */
    private static byte[] nobleList(long uid, String nick) {
        NobleSeatProtocol.MobileNobleInfo info = new NobleSeatProtocol.MobileNobleInfo();
        info.uid = new Uint32(uid);
        info.nick = nick;
        return new Pack().push(new Uint32(0)).push(new Uint32(1)).push(info).push(new Uint32(0)).toBytes();
    }

    @Test
    public void queriesAreSentAndRepliesBecomeLiveBusEvents() {
        PluginHost.start();
        NobleSeatCoreImpl core = (NobleSeatCoreImpl) CoreFactory.getCore(INobleSeatCore.class);
        core.queryNobleSeatInfo(3001L);
        core.queryNobleTopMall();
        NobleSeatProtocol.PMobileNobelVipStandReq seat = CoreFactory.getEntCore().lastSent(NobleSeatProtocol.PMobileNobelVipStandReq.class);
        assertEquals(3001L, seat.uid.longValue());
        // The first seat page is asked with offset "0" and limit "20". The mall query below asks
        // for limit "39".
        assertEquals("0", seat.extend.get("offset"));
        assertEquals("20", seat.extend.get("limit"));
        assertEquals("39", CoreFactory.getEntCore().lastSent(NobleSeatProtocol.PMobileNobleTopMallReq.class).extend.get("limit"));

        // Subscribers are registered after the queries are sent, so they only see events from the
        // replies injected below.
        TestSubscriber<INobleSeatClient_onNobleSeatInfoRsp_EventArgs> seats =
                LiveRoomRxBus.getInstance().register(INobleSeatClient_onNobleSeatInfoRsp_EventArgs.class).test();
        TestSubscriber<INobleSeatClient_onNobleTopMallRsp_EventArgs> mall =
                LiveRoomRxBus.getInstance().register(INobleSeatClient_onNobleTopMallRsp_EventArgs.class).test();
        TestSubscriber<INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs> removed =
                LiveRoomRxBus.getInstance().register(INobleSeatClient_onNobleSeatInfoRemoveRsp_EventArgs.class).test();
        core.clearMobileNobleInfos();
        core.setLoadNobleListDataState(false);
        core.setNobleMallInit(false);
        // Each reply is addressed by this max type plus a min type. As the assertions show, 2 is
        // the seat list, 4 the top mall and 5 a removal.
        long max = NobleSeatProtocol.MsgMaxType.MOBENT_MAX.longValue();
        // a seat list before the mall view is ready is kept for later
        CoreFactory.getEntCore().reply(max, 2, nobleList(11, "early"));
        // Events go out through the main looper, so it must be idled before the counts are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, seats.valueCount());
        // With the mall view not ready, the seat reply is not posted. Instead the core flags that
        // the list must be loaded and keeps the entries.
        assertTrue(core.needLoadNobleListData());
        assertEquals("early", core.getMobileNobleInfos().get(0).nick);

        core.setNobleMallInit(true);
        CoreFactory.getEntCore().reply(max, 2, nobleList(12, "seat"));
        CoreFactory.getEntCore().reply(max, 4, nobleList(13, "mall"));
        CoreFactory.getEntCore().reply(max, 5, nobleList(14, "gone"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("seat", seats.values().get(0).nobleList.get(0).nick);
        assertEquals(13L, mall.values().get(0).nobleList.get(0).uid.longValue());
        assertEquals(14L, removed.values().get(0).nobleList.get(0).uid.longValue());
        // The stored list still holds a single entry after three more replies, so those replies do
        // not add to it.
        assertEquals(1, core.getMobileNobleInfos().size());
        seats.dispose();
        mall.dispose();
        removed.dispose();
        // Puts the flag and the list back so that a later test starts from the not-ready, empty
        // state.
        core.setNobleMallInit(false);
        core.clearMobileNobleInfos();
    }
}
