/*
 * Drives the channel authority dialog against a MockWebServer, which PluginHost.serve hooks in;
 * tearDown shuts the server down and clears the livebasebiz.http.base property. setUp logs in uid
 * 1001 in channel 88/99 in mic-queue mode and opens a room activity to host the dialog. Responses
 * are queued in the order the dialog will make its requests, so each test reads as a scripted
 * exchange. tearDown also removes the admin role, mic queue entries and channel info the tests
 * add, since those live in shared singletons.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter;

import static com.yy.mobile.plugin.livebasebiz.PluginHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.micinfo.IChannelMicCore;
import com.duowan.mobile.basemedia.api.micinfo.MicTopInfo;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.ChannelInfo;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.plugincenter.ui.authority.AuthorityController;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AuthorityTest {
    private MockWebServer server;
    private LiveTemplateActivity activity;

    @Before
    public void setUp() throws Exception {
        PluginHost.start();
        server = new MockWebServer();
        PluginHost.serve(server);
        LoginUtil.setUid(1001);
        ChannelInfo channel = new ChannelInfo();
        channel.topSid = 88;
        channel.subSid = 99;
        channel.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
        ChannelApi.Factory.get().setCurrentChannelInfo(channel);
        activity = PluginHost.openRoom();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("livebasebiz.http.base");
        ChannelApi.Factory.get().adminRoles.remove(4004L);
        CoreFactory.getCore(IChannelMicCore.class).micQueue.clear();
        ChannelApi.Factory.get().setCurrentChannelInfo(new ChannelInfo());
    }

    /**
     * Parses a recorded request body as JSON and returns its "data" object, where the dialog puts
     * its parameters.
     */
    private JSONObject data(RecordedRequest request) throws Exception {
        return new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
    }

    @Test
    public void ownerSeesTheOwUsersAndGivesRightsToAManagerOnTheMic() throws Exception {
        String owUsers = "{\"data\":{\"uid\":1001,\"topCid\":88,\"subCid\":99,\"owRightsUsers\":["
                + "{\"id\":\"2002\",\"nick\":\"admin\",\"type\":\"200\"},{\"id\":\"3003\",\"nick\":\"vice\",\"type\":\"230\"}]}}";
        // The queue is consumed in request order: initial list, save result, the failing reload
        // after saving, and the retry's list.
        server.enqueue(new MockResponse().setBody(owUsers));
        server.enqueue(new MockResponse().setBody("{\"data\":{\"statusCode\":0,\"statusMsg\":\"ok\"}}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(owUsers));
        // Role 210 makes 4004 a manager. The mic queue also holds the owner itself (1001) and
        // 2002, who already has the rights, so 4004 is the only user that may be added.
        AdminInfo manager = new AdminInfo();
        manager.role = 210;
        ChannelApi.Factory.get().adminRoles.put(4004L, manager);
        CoreFactory.getCore(IChannelMicCore.class).micQueue.addAll(Arrays.asList(mic(4004), mic(1001), mic(2002)));

        AuthorityController authority = new AuthorityController();
        authority.show(activity.getSupportFragmentManager(), "AuthorityController");
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest get = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/v1/channel/owRightsUsers", get.getPath());
        assertEquals(88, data(get).getLong("topCid"));
        IPluginCenterCore core = CoreFactory.getCore(IPluginCenterCore.class);
        // Once both child fragments are attached, index 0 is the list of users to add and index 1
        // the list of users holding the rights.
        idleUntil(() -> authority.getChildFragmentManager().getFragments().size() == 2);
        assertEquals(Arrays.asList(2002L), core.getOwUserIds()); // owners and vice-owners (230 and up) are not listed
        Fragment owned = authority.getChildFragmentManager().getFragments().get(1);
        assertEquals(2002L, ((ListView) owned.requireView().findViewById(R.id.lv_mic_user_list)).getAdapter().getItem(0));

        // the mic users that may be added: managers, not me, not those who have the rights already
        Fragment add = authority.getChildFragmentManager().getFragments().get(0);
        ListView micUsers = add.requireView().findViewById(R.id.lv_mic_user_list);
        assertEquals(1, micUsers.getAdapter().getCount());
        micUsers.getAdapter().getView(0, null, micUsers).findViewById(R.id.item_view).performClick();
        add.requireView().findViewById(R.id.btn_authority_ok).performClick();
        RecordedRequest set = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/v1/channel/setOWRightsUsers", set.getPath());
        // The saved list puts the newly picked 4004 first, followed by the existing 2002.
        assertEquals("[4004,2002]", data(set).getJSONArray("owRightsUsers").toString());
        idleUntil(() -> server.getRequestCount() == 3); // saved: the list is asked again
        idleUntil(() -> "获取权限列表失败".equals(ShadowToast.getTextOfLatestToast()));
        // The retry consumes the fourth queued response, and the loading layout turning INVISIBLE
        // shows it succeeded.
        authority.requireView().findViewById(R.id.error_text).performClick();
        idleUntil(() -> authority.requireView().findViewById(R.id.layout_loading).getVisibility() == View.INVISIBLE); // the retry succeeded
        // Idling after dismiss lets the fragment transaction finish before tearDown shuts the
        // server down.
        authority.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A mic queue entry with only its uid set, which is all the dialog's filtering reads here.
     */
    private static MicTopInfo mic(long uid) {
        MicTopInfo info = new MicTopInfo();
        info.uid = uid;
        return info;
    }

    @Test
    public void aFailedListRequestOffersAReload() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        AuthorityController authority = new AuthorityController();
        authority.show(activity.getSupportFragmentManager(), "AuthorityController");
        idleUntil(() -> "获取权限列表失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, authority.requireView().findViewById(R.id.need_reload).getVisibility());
        assertEquals(View.INVISIBLE, authority.requireView().findViewById(R.id.layout_loading).getVisibility());
        authority.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
