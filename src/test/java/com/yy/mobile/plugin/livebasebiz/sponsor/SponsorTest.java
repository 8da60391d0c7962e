/*
 * Exercises the sponsor seat panel against a fake EntCore link that records every protocol the
 * code sends and lets the test deliver replies. open() triggers the panel the way the plugin
 * center does, waits for its QuerySponsorInfoReq, answers it with a chosen seat status and returns
 * the fragment. The tests then click through opening a seat, failing validation without a gift,
 * and closing an open seat. A request is detected by comparing the link's last sent instance of a
 * type with the one seen before the action, so each wait ends only on a new send. setUp installs
 * three gifts under key 1 and opens a room; tearDown empties the gift list again.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor;

import static com.yy.mobile.plugin.livebasebiz.PluginHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.livebasebiz.api.GiftApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.ent.EntCore;
import com.garvato.core.ent.protos.IEntProtocol;
import com.garvato.core.gift.GiftConfigCore;
import com.garvato.core.sponsor.ISponsorCore;
import com.garvato.event.sponsor.AddSponsorNoticeEvent;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class SponsorTest {
    private final EntCore link = CoreFactory.getEntCore();
    private LiveTemplateActivity activity;

    @Before
    public void setUp() {
        PluginHost.start();
        ((GiftConfigCore) CoreFactory.getCore(GiftApi.class)).setGifts(1, Arrays.asList(gift(11, "rose", 0), gift(12, "box", 10), gift(13, "star", 0)));
        activity = PluginHost.openRoom();
        // The sponsor flow finds the current activity through YYActivityManager, so it is set here
        // and cleared in tearDown.
        YYActivityManager.INSTANCE.setCurrentActivity(activity);
    }

    @After
    public void tearDown() {
        YYActivityManager.INSTANCE.setCurrentActivity(null);
        ((GiftConfigCore) CoreFactory.getCore(GiftApi.class)).setGifts(1, Collections.emptyList());
    }

    private static GiftApi.Gift gift(int id, String name, int businessType) {
        GiftApi.Gift gift = new GiftApi.Gift();
        gift.id = id;
        gift.name = name;
        gift.icon = "";
        gift.businessType = businessType;
        return gift;
    }

    /** Opens the panel as the plugin center does and answers its query with the given seat status. */
    private MobileLiveSponsorEntryComponent open(int status) throws Exception {
        // Snapshot of the last query sent; the wait below ends only when a different instance
        // appears, which means the panel sent its own query.
        Object before = link.lastSent(SponsorProtocol.QuerySponsorInfoReq.class);
        SponsorUtil.INSTANCE.openSponsorComponent();
        idleUntil(() -> link.lastSent(SponsorProtocol.QuerySponsorInfoReq.class) != before);
        SponsorProtocol.QuerySponsorInfoRsp rsp = new SponsorProtocol.QuerySponsorInfoRsp();
        rsp.unString(new ByteString(new byte[64]));
        rsp.status = new Uint32(status);
        rsp.fieldType = new Uint32(1);
        rsp.seatType = new Uint32(2);
        rsp.num = new Uint32(5);
        rsp.showNum = new Uint32(3);
        rsp.autoOpen = new Uint32(1);
        // Title id 31 maps to "gold"; the panel shows that name, and the later SetSponsorInfoReq
        // carries 31 as investorId.
        rsp.investorTitle.add(Collections.singletonMap(new Uint32(31), "gold"));
        link.reply(rsp);
        // The reply is handled on the main looper, so the queue is drained before the fragment is
        // looked up by its canonical class name.
        shadowOf(Looper.getMainLooper()).idle();
        return (MobileLiveSponsorEntryComponent) activity.getSupportFragmentManager()
                .findFragmentByTag(MobileLiveSponsorEntryComponent.class.getCanonicalName());
    }

    /**
     * Waits for a send newer than before and returns it; the lambda compares references, so a new
     * but equal object still counts.
     */
    private <T extends IEntProtocol> T sent(Class<T> cls, Object before) throws Exception {
        idleUntil(() -> link.lastSent(cls) != before);
        return link.lastSent(cls);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void anchorOpensTheSeatWithTheQueriedSettings() throws Exception {
        // With status 0 the exit button is hidden, and the panel shows the queried title, the
        // first remaining gift and num 5.
        View panel = open(0).requireView();
        assertEquals("gold", text(panel, R.id.tv_sponsor));
        assertEquals("rose", text(panel, R.id.tv_gift_name));
        assertEquals("5", text(panel, R.id.tv_number_text));
        assertEquals(View.GONE, panel.findViewById(R.id.tv_exit_gameplay).getVisibility());
        panel.findViewById(R.id.rl_gift_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView gifts = panel.findViewById(R.id.rv_gift_list);
        assertEquals(2, gifts.getAdapter().getItemCount()); // business type 10 is left out
        // Robolectric does not lay out the list by itself, so it is measured and laid out at 1080
        // by 800 to create the child views that getChildAt reads.
        gifts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        gifts.layout(0, 0, 1080, 800);
        // Child 1 is star, the second gift left after the filter; tv_ok confirms the pick.
        gifts.getChildAt(1).performClick();
        panel.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, panel.findViewById(R.id.rv_gift_list)); // the picker is gone
        assertEquals("star", text(panel, R.id.tv_gift_name));

        Object before = link.lastSent(SponsorProtocol.SetSponsorInfoReq.class);
        panel.findViewById(R.id.tv_open_seat).performClick();
        SponsorProtocol.SetSponsorInfoReq req = sent(SponsorProtocol.SetSponsorInfoReq.class, before);
        // Traced: fieldType 1, seatType 2, num 5, showNum 3 and autoOpen 1 echo the query reply,
        // and investorId 31 comes from the title map key. Status is 1 although the query said 0,
        // because the seat is being opened, and giftId 13 is the star just picked.
        assertEquals("1 31 2 5 3 1 1 13", req.fieldType + " " + req.investorId + " " + req.seatType + " " + req.num + " "
                + req.showNum + " " + req.status + " " + req.autoOpen + " " + req.giftId);
        assertEquals("android", req.extendInfo.get("clientType"));
        SponsorProtocol.SetSponsorInfoRsp rsp = new SponsorProtocol.SetSponsorInfoRsp();
        rsp.result = new Uint32(0);
        link.reply(rsp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已开启金主位", ShadowToast.getTextOfLatestToast());
        // After a result of 0, the panel removes itself from the fragment manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MobileLiveSponsorEntryComponent));
    }

    @Test
    public void openingWithoutAGiftAsksForItAndLeavesThePanelUsable() throws Exception {
        ((GiftConfigCore) CoreFactory.getCore(GiftApi.class)).setGifts(1, Collections.emptyList());
        View panel = open(0).requireView();
        panel.findViewById(R.id.tv_open_seat).performClick();
        assertEquals("还有选项未填写哦", ShadowToast.getTextOfLatestToast());
        // After the failed check no loading overlay covers the panel, so it stays usable.
        assertEquals(View.GONE, panel.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void anOpenSeatClosesAfterConfirmingAndNoticesArePosted() throws Exception {
        View panel = open(1).requireView();
        // Closing goes through a confirm dialog. The snapshot is taken after the dialog shows, so
        // the wait below proves that the positive button sent CancelSponsorReq and the first click
        // did not.
        panel.findViewById(R.id.tv_exit_gameplay).performClick();
        Object before = link.lastSent(SponsorProtocol.CancelSponsorReq.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        sent(SponsorProtocol.CancelSponsorReq.class, before);
        SponsorProtocol.CancelSponsorRsp rsp = new SponsorProtocol.CancelSponsorRsp();
        rsp.result = new Uint32(0);
        link.reply(rsp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已关闭金主位", ShadowToast.getTextOfLatestToast());
        // A successful cancel hides the exit button again.
        assertEquals(View.GONE, panel.findViewById(R.id.tv_exit_gameplay).getVisibility());

        // Called only to create the sponsor core before the unicast is replied, so the core exists
        // to turn it into a notice.
        CoreFactory.getCore(ISponsorCore.class);
        // Subscribing before the reply lets the TestSubscriber record the event.
        TestSubscriber<AddSponsorNoticeEvent> notices = RxBus.getDefault().register(AddSponsorNoticeEvent.class).test();
        SponsorProtocol.SponsorInfoUnicast unicast = new SponsorProtocol.SponsorInfoUnicast();
        unicast.unString(new ByteString(new byte[64]));
        unicast.uid = new Uint32(5005);
        unicast.nick = "boss";
        unicast.investorName = "gold";
        link.reply(unicast);
        // The notice carries the uid, nick and investor name copied from the unicast.
        assertEquals("5005 boss gold", notices.values().get(0).info.uid + " " + notices.values().get(0).info.nick + " "
                + notices.values().get(0).info.investorName);
    }
}
