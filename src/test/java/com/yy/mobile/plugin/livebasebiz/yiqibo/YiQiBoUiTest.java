/*
 * Drives the live-together invite screens end to end under Robolectric, with the logged-in user 10
 * as anchor of the current live. Each test shows a component or posts an event on RxBus, then acts
 * as the server: it reads what went out through the ent core link or the link-mic request manager
 * and feeds back replies or answers. Fragments are read only after the main looper is idled, via
 * shown and page. setUp and tearDown set and then reset process-wide state (login, live info,
 * config flag, invite switches, biz type), so every test starts from the same point.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.livebasebiz.api.BaseBusEventReceiver;
import com.duowan.mobile.livebasebiz.api.LiveBizApiManager;
import com.duowan.mobile.livebasebiz.api.YiQiBoApi;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onYiQiBoConnectingComponentDismiss_EventArgs;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol;
import com.example.configcenter.Publess;
import com.garvato.core.CoreFactory;
import com.garvato.core.ent.EntCore;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveInfo;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientBase;
import com.yy.lpfm2.clientproto.nano.Lpfm2ClientLiveinterconnect;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.config.MobileLiveConfigData;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.lianmai.ITransChannelLianMaiCoreImpl;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.api.manager.LinkMicRequestManager;
import com.yy.mobile.startlive.event.LinkMicInviteLiveInterconnectUnicastEvent;
import com.yy.mobile.startlive.event.LinkMicRequestInviteInterconnectEvent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.IPopupComponent;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint8;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Robolectric runs the Android view and fragment code on the JVM, and the main looper is advanced
 * only by hand through idle.
 */
@RunWith(RobolectricTestRunner.class)
public class YiQiBoUiTest {
    /**
     * Link core that records every protocol sent and takes replies; setUp clears it, so each test
     * sees only its own traffic.
     */
    private final EntCore link = CoreFactory.getEntCore();
    /**
     * Records link-mic requests such as invite and reply-invite, and delivers answers to them; its
     * request list is cleared in setUp.
     */
    private final LinkMicRequestManager sdk = LinkMicRequestManager.getInstance();
    private final YiQiBoApi api = LiveBizApiManager.getYiQiBoApi();
    /**
     * Fetched after PluginHost.start and cast to the impl so tests can set connecting info and
     * invite switches directly.
     */
    private ITransChannelLianMaiCoreImpl core;
    /**
     * Current live info, made to belong to user 10 so the code under test treats the login user as
     * the anchor.
     */
    private MobileLiveInfo live;
    private LiveTemplateActivity activity;
    private FragmentManager fm;
    /**
     * Component root of the viewing room; popups shown through it end up as fragments in fm.
     */
    private IComponentRoot root;

    /**
     * The order matters: the plug-in starts before the core is fetched, and login, live info and
     * the config flag are set before openRoom, so the room opens as a logged-in anchor with
     * trans-channel lianmai on.
     */
    @Before
    public void setUp() {
        PluginHost.start();
        core = (ITransChannelLianMaiCoreImpl) CoreFactory.getCore(ITransChannelLianMaiCore.class);
        LoginUtil.setUid(10);
        LoginUtil.setLogined(true);
        UserInfo me = new UserInfo();
        me.userId = 10;
        // Adds a user record for uid 10 to match the login uid set above.
        CoreFactory.getCore(IUserCore.class).users.put(10L, me);
        live = CoreFactory.getCore(IMobileLiveCore.class).getCurrentMobileLiveInfo();
        live.anchorUid = 10;
        live.authCid = 500;
        Publess.of(MobileLiveConfigData.class).getData().transChannelLianmaiState = true;
        activity = PluginHost.openRoom();
        YYActivityManager.INSTANCE.setCurrentActivity(activity);
        fm = activity.getSupportFragmentManager();
        root = activity.getViewingRoom().getRoot();
        // Cleared after the room is open, so requests and messages sent while opening are not
        // counted by lastSent or getLastRequest.
        sdk.getRequests().clear();
        link.clear();
    }

    /**
     * Undoes each piece of state setUp and the tests change, because the cores and config outlive
     * a single test.
     */
    @After
    public void tearDown() {
        core.cancel();
        // Puts the invite switches back to all-on and friend-only off, because the first test
        // turns friend-only on through a reply and then off again.
        core.setInviteSwitchAll(true);
        core.setInviteSwitchFriend(false);
        YYActivityManager.INSTANCE.setCurrentActivity(null);
        CoreFactory.getCore(IUserCore.class).users.remove(10L);
        live.anchorUid = 0;
        live.authCid = 0;
        Publess.of(MobileLiveConfigData.class).getData().transChannelLianmaiState = false;
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.NORMAL_LIVE);
        LoginUtil.setUid(0);
        LoginUtil.setLogined(false);
    }

    /**
     * Runs every task already due on the main looper, such as pending fragment transactions and
     * posted UI updates.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first, so a commit that was only posted is applied, then finds the fragment by the tag
     * equal to its class's canonical name; this gives null when none is attached.
     */
    private <T extends Fragment> T shown(Class<T> cls) {
        idle();
        return cls.cast(fm.findFragmentByTag(cls.getCanonicalName()));
    }

    /**
     * Builds an anchor whose channel ids come from its uid, e.g. uid 60 gives top cid 600 and sub
     * cid 601; status is left unset.
     */
    private static ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo anchor(long uid, String name) {
        ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo info = new ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo();
        info.uid = new Uint32(uid);
        info.topCid = new Uint32(uid * 10);
        info.subCid = new Uint32(uid * 10 + 1);
        info.name = name;
        return info;
    }

    /**
     * Invite push from the given uid with biz type 2 and inviter channel 700/701; later tests
     * expect 701 back as the sub cid and in the reply.
     */
    private static LinkMicInviteLiveInterconnectUnicastEvent invitedBy(long uid) {
        Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast invite = new Lpfm2ClientLiveinterconnect.InviteLiveInterconnectUnicast();
        invite.interconnectBzType = 2;
        invite.inviterUserInfo = new Lpfm2ClientBase.UserInfo();
        invite.inviterUserInfo.uid = uid;
        invite.inviterSid = "700";
        invite.inviterSsid = "701";
        return new LinkMicInviteLiveInterconnectUnicastEvent(invite);
    }

    /**
     * Moves the invite page's ViewPager, the page root's child at index 1, to item and idles so
     * that page's fragment is attached. For items 0 and 1 it picks the fragment whose list-type
     * argument is item + 1 (item 0 gives type 1, the friend list). For item 2 it takes any
     * fragment of the class, and it returns null when nothing matches.
     */
    private <T extends Fragment> T page(MobileLiveYiQiBoInvitePageComponent invitePage, Class<T> cls, int item) {
        ((ViewPager) ((android.view.ViewGroup) invitePage.getView()).getChildAt(1)).setCurrentItem(item);
        idle();
        for (Fragment f : invitePage.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f) && (item == 2 || f.getArguments().getInt("yiqibo_invite_list_type") == item + 1)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    @Test
    public void entrySwitchesAndInviteButtonOpenTheInvitePageWhoseInviteOfALiveAnchorOpensItsConnectingPopup() {
        // Showing the entry popup should send a get-invite-switch request at once, which the next
        // lines answer.
        root.showPopupComponent((IPopupComponent) api.getYiqiboEntryComponent(), null);
        MobileLiveYiQiBoEntryComponent entry = shown(MobileLiveYiQiBoEntryComponent.class);
        assertNotNull(link.lastSent(ITransChannelLianMaiProtocol.TransChannelLianMaiGetInviteSwitchReq.class));
        ITransChannelLianMaiProtocol.TransChannelLianMaiGetInviteSwitchRsp switches = new ITransChannelLianMaiProtocol.TransChannelLianMaiGetInviteSwitchRsp();
        // Switch types 1 and 2 both on; the test expects type 2 to check the friend-only switch.
        switches.switchMap.put(new Uint8(1), new Uint32(1));
        switches.switchMap.put(new Uint8(2), new Uint32(1));
        link.reply(switches);
        CompoundButton friendOnly = entry.getView().findViewById(R.id.yiqibo_entry_only_allow_friend_invite_switch);
        assertTrue(friendOnly.isChecked());
        friendOnly.setChecked(false);
        // Moves the clock 600 ms forward and runs what falls due, so a set request posted with a
        // delay up to that time is sent before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ITransChannelLianMaiProtocol.TransChannelLianMaiInviteSetSwitchReq set = link.lastSent(ITransChannelLianMaiProtocol.TransChannelLianMaiInviteSetSwitchReq.class);
        // Turning friend-only off should leave type 1 at 1 and set only type 2 to 0.
        assertEquals(1, set.switchTypeMap.get(new Uint8(1)).intValue());
        assertEquals(0, set.switchTypeMap.get(new Uint8(2)).intValue());

        entry.getView().findViewById(R.id.yiqibo_entry_invite_btn).performClick();
        MobileLiveYiQiBoInvitePageComponent invitePage = shown(MobileLiveYiQiBoInvitePageComponent.class);
        // The entry popup is expected to close once the invite page opens.
        assertNull(shown(MobileLiveYiQiBoEntryComponent.class));
        MobileLiveYiQiBoInviteListComponent friends = page(invitePage, MobileLiveYiQiBoInviteListComponent.class, 0);
        // The friend page should have asked for list type 1 from page index 0.
        assertTrue(link.getSent().stream().map(sent -> sent.protocol).anyMatch(p -> p instanceof ITransChannelLianMaiProtocol.TransChannelLianMaiInviteListReq
                && ((ITransChannelLianMaiProtocol.TransChannelLianMaiInviteListReq) p).type.intValue() == 1
                && ((ITransChannelLianMaiProtocol.TransChannelLianMaiInviteListReq) p).pageIndex.intValue() == 0));
        // Three anchors: uid 50 with status 2, uid 60, and uid 10, which is the login anchor from
        // setUp.
        ITransChannelLianMaiProtocol.TransChannelLianMaiInviteListRsp list = new ITransChannelLianMaiProtocol.TransChannelLianMaiInviteListRsp();
        list.type = new Uint8(1);
        list.totalNum = new Uint32(2);
        ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo notLive = anchor(50, "bo");
        notLive.status = new Uint8(2);
        list.list.add(notLive);
        list.list.add(anchor(60, "amy"));
        list.list.add(anchor(10, "me"));
        link.reply(list);
        ListView listView = ((PullToRefreshListView) friends.getView().findViewById(R.id.yiqibo_invite_list)).getRefreshableView();
        ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        // Only two rows are expected, with uid 60 second, so one of the three entries is left out;
        // row 0 is then treated as the not-live anchor.
        assertEquals(2, adapter.getCount());
        assertEquals(60, ((ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo) adapter.getItem(1)).uid.longValue());

        // Getting each row view straight from the unwrapped adapter and clicking its invite button
        // skips the header and any layout pass.
        adapter.getView(0, null, listView).findViewById(R.id.yiqibo_invite_list_invite).performClick();
        assertEquals("对方未开播，不能进行“一起播”", ShadowToast.getTextOfLatestToast());
        // Inviting the live anchor should send an invite request to uid 60.
        adapter.getView(1, null, listView).findViewById(R.id.yiqibo_invite_list_invite).performClick();
        assertEquals(60, sdk.getLastRequest(Lpfm2ClientLiveinterconnect.InviteLiveInterconnectReq.class).inviteeUid);
        // Answering with state 2 and a base response should open the connecting popup for the
        // invitee.
        LinkMicRequestInviteInterconnectEvent sent = new LinkMicRequestInviteInterconnectEvent();
        sent.state = 2;
        sent.baseResp = new Lpfm2ClientBase.BaseResp();
        sdk.answer(sent);
        assertEquals(60, shown(MobileLiveYiQiBoConnectingComponent.class).getArguments().getLong("TRANS_TARGET_UID"));
        // Exactly one connecting popup must be attached, not one per answer.
        assertEquals(1, fm.getFragments().stream().filter(f -> f instanceof MobileLiveYiQiBoConnectingComponent).count());
    }

    @Test
    public void searchSendsTheYyNumberAndShowsNoResultButSendsNothingOnEmptyInput() {
        // The false argument is expected to open the invite page, where item 2 is the search page.
        YiQiBoUtil.INSTANCE.showYiQiBoInviteComponent(false);
        MobileLiveYiQiBoSearchComponent search = page(shown(MobileLiveYiQiBoInvitePageComponent.class), MobileLiveYiQiBoSearchComponent.class, 2);
        EditText input = search.getView().findViewById(R.id.yiqibo_invite_search_input);
        // A search action on empty input must send no search request.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(link.lastSent(ITransChannelLianMaiProtocol.TransChannelLianMaiSearchAnchorReq.class));
        input.setText("12345");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(12345, link.lastSent(ITransChannelLianMaiProtocol.TransChannelLianMaiSearchAnchorReq.class).yyNo.longValue());

        ITransChannelLianMaiProtocol.TransChannelLianMaiSearchAnchorRsp none = new ITransChannelLianMaiProtocol.TransChannelLianMaiSearchAnchorRsp();
        // Result code 2 should swap the search layout for the no-result view.
        none.searchResultCode = new Uint32(2);
        link.reply(none);
        assertEquals(View.GONE, search.getView().findViewById(R.id.yiqibo_invite_search_layout).getVisibility());
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.yiqibo_search_no_result).getVisibility());
        // The same reply object is sent again with code 3, which should show a toast instead.
        none.searchResultCode = new Uint32(3);
        link.reply(none);
        assertEquals("搜索太频繁，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushedInviteShowsTheAcceptPopupWhoseAcceptRepliesToTheInviter() {
        // An invite pushed during a normal live should open the accept popup straight away.
        RxBus.getDefault().post(invitedBy(70));
        MobileLiveYiQiBoAcceptComponent accept = shown(MobileLiveYiQiBoAcceptComponent.class);
        assertEquals(70, accept.getArguments().getLong("TRANS_TARGET_UID"));
        accept.getView().findViewById(R.id.yiqibo_accept_btn).performClick();
        // Accepting should reply to inviter 70 with the sub cid from invitedBy, then close the
        // popup.
        Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq reply = sdk.getLastRequest(Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq.class);
        assertTrue(reply.isAccept);
        assertEquals(70, reply.inviterUid);
        assertEquals("701", reply.inviterSsid);
        assertNull(shown(MobileLiveYiQiBoAcceptComponent.class));
    }

    @Test
    public void tipsListAnInviteDuringLianMaiAndItsClickOpensTheAcceptPopupThatRefuses() {
        // During first-mic lianmai an incoming invite should be listed in the tips component
        // rather than opening a popup.
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.LINK_MIC_FIRST);
        MobileLiveYiQiBoTipsComponent tips = (MobileLiveYiQiBoTipsComponent) api.getTipsComponent();
        tips.setComponentRoot(root);
        // commitNow attaches the tips fragment at once, so its view exists before the invite is
        // posted.
        fm.beginTransaction().add(android.R.id.content, tips).commitNow();
        RxBus.getDefault().post(invitedBy(70));
        assertNull(shown(MobileLiveYiQiBoAcceptComponent.class));
        RecyclerView recycler = tips.getView().findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        assertEquals(1, adapter.getItemCount());

        // Creates and binds row 0 by hand and clicks its view, without needing the recycler to lay
        // out its rows.
        RecyclerView.ViewHolder item = adapter.createViewHolder(recycler, 0);
        adapter.bindViewHolder(item, 0);
        item.itemView.performClick();
        // Clicking the item takes it off the list and opens the accept popup for it.
        assertEquals(0, adapter.getItemCount());
        MobileLiveYiQiBoAcceptComponent accept = shown(MobileLiveYiQiBoAcceptComponent.class);
        assertEquals(701, accept.getArguments().getLong("TRANS_TARGET_SUBCID"));
        accept.getView().findViewById(R.id.yiqibo_refuse_btn).performClick();
        Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq reply = sdk.getLastRequest(Lpfm2ClientLiveinterconnect.ReplyInviteLiveInterconnectReq.class);
        assertFalse(reply.isAccept);
        assertEquals(70, reply.inviterUid);

        // during live-together an invite withdrawn by its sender shows as cancelled and opens nothing
        LiveBizTypeHolder.getInstance().setLiveBizType(LiveBizType.YI_QI_BO);
        // Invite from uid 71 followed by its cancel, both for channel 700/701.
        RxBus.getDefault().post(new ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs(71, 700, 701));
        RxBus.getDefault().post(new ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs(71, 700, 701));
        // Binds row 0 again so the click reaches the invite from uid 71 in its cancelled state.
        adapter.bindViewHolder(item, 0);
        item.itemView.performClick();
        assertNull(shown(MobileLiveYiQiBoAcceptComponent.class));
    }

    @Test
    public void connectingDismissedShowsAFloatingCountdownUntilTheTargetAccepts() {
        // Binds the UI handler so it gets the RxBus events below; it is unbound at the end.
        BaseBusEventReceiver handler = api.getYiQiBoUIHandler(activity, activity.getWindow().getDecorView(), root);
        handler.onEventBind();
        // The connecting anchor and a start time of now are set first, so the dismiss event has a
        // target and a start time for its countdown.
        core.setConnectingInfo(anchor(60, "amy"));
        core.setConnectingTime(System.currentTimeMillis());
        RxBus.getDefault().post(new ITransChannelLianMaiClient_onYiQiBoConnectingComponentDismiss_EventArgs());
        // The latest popup window the app showed is expected to be the floating countdown.
        PopupWindow floating = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(floating.isShowing());
        // The target's accept should hide the floating popup once the looper has run.
        RxBus.getDefault().post(new ITransChannelLianMaiClient_onTargetAcceptTransLianMai_EventArgs());
        idle();
        assertFalse(floating.isShowing());
        // Unbinding stops the handler from reacting to events posted by later tests.
        handler.onEventUnBind();
    }
}
