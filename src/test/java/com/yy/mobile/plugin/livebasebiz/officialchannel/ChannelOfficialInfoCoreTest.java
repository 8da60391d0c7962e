/*
 * Covers three paths of the official-channel core: the official sid list fetched over HTTP, the
 * reservation state query and update over the ent core, and the preview list for the current
 * channel. A MockWebServer dispatcher answers every request with the shared body field, so a test
 * changes the reply by reassigning that field. Requests for the official channel info are counted
 * so that retries can be checked. Teardown clears the base-URL property, stops the server and
 * removes the cached list, so each test starts with no cache.
 */
package com.yy.mobile.plugin.livebasebiz.officialchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.businesstranport.BridgeSyncDataStore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.live.livecore.ILiveCoreProtocol;
import com.garvato.core.utils.IConnectivityCore;
import com.yy.mobile.RxBus;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore;
import com.yy.mobile.livebizwrapper.officialchannel.event.IChannelOfficialInfoClient_onRequestProgramPreList_EventArgs;
import com.yy.mobile.livebizwrapper.officialchannel.event.IChannelOfficialInfoClient_onReserveProgramPreResult_EventArgs;
import com.yy.mobile.livebizwrapper.officialchannel.event.IChannelOfficialInfoClient_onReserveProgramPreState_EventArgs;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.subscribers.TestSubscriber;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ChannelOfficialInfoCoreTest {
    /**
     * The preference key under which the core caches the official list JSON, spelled as the core
     * reads it.
     */
    private static final String PREF_KEY = "oficial_channel_info";
    private final MockWebServer server = new MockWebServer();
    private final AtomicInteger infoRequests = new AtomicInteger();
    /**
     * The field is volatile because the dispatcher reads it on the server's thread while the test
     * thread reassigns it mid-test.
     */
    private volatile String body;

    /**
     * Starts the host, installs the dispatcher, points the host at the server, and returns the
     * core cast to its implementation so that its internals can be called.
     */
    private ChannelOfficialInfoCoreImp start(String firstBody) throws Exception {
        PluginHost.start();
        body = firstBody;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only channel-info requests are counted, so preview requests do not disturb the
                // retry arithmetic.
                if (request.getPath().startsWith("/official/channelInfo")) {
                    infoRequests.incrementAndGet();
                }
                return new MockResponse().setBody(body);
            }
        });
        PluginHost.serve(server);
        return (ChannelOfficialInfoCoreImp) CoreFactory.getCore(IChannelOfficialInfoCore.class);
    }

    /** Runs the main looper, the clock moving on by stepMs each time, until done. */
    private static void await(long stepMs, BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds. Each round moves the looper clock on by stepMs and sleeps 10 ms
        // of real time so that HTTP threads can finish. The assertion after the loop turns a
        // timeout into a failure. A step of 0 runs only tasks that are already due.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Gives late callbacks twenty idle-and-sleep rounds to land, without moving the clock.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("livebasebiz.http.base");
        server.shutdown();
        ChannelOfficialInfoCoreImp.ChannelOfficialInfoPref.instance().remove(PREF_KEY);
    }

    @Test
    public void officialInfoLoadsOnReconnectThenBadCodeRetriesFiveTimesAndFallsBackToCache() throws Exception {
        ChannelOfficialInfoCoreImp core = start("{\"code\":0,\"data\":[{\"sid\":777}]}");
        // A change from NetworkUnavailable to ConnectedViaWifi triggers the list load. The clock
        // is then moved on three seconds so that tasks scheduled within that time run.
        RxBus.getDefault().post(new IConnectivityClient_onConnectivityChange_EventArgs(
                IConnectivityCore.ConnectivityState.NetworkUnavailable, IConnectivityCore.ConnectivityState.ConnectedViaWifi));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(0, () -> BridgeSyncDataStore.INSTANCE.officialSet.contains(777L));
        settle();
        assertTrue(core.isOfficialProgram(777L));
        // The data array of a code-0 reply is cached verbatim under PREF_KEY.
        assertEquals("[{\"sid\":777}]", ChannelOfficialInfoCoreImp.ChannelOfficialInfoPref.instance().getString(PREF_KEY));

        ChannelOfficialInfoCoreImp.ChannelOfficialInfoPref.instance().putString(PREF_KEY, "[{\"sid\":888}]");
        // A non-zero code makes the core retry. The cache is first replaced with sid 888 so that a
        // fallback read can be seen.
        body = "{\"code\":1}";
        int before = infoRequests.get();
        core.reqOfficialProgramInfo();
        // Steps of 200 ms let the retry delays elapse. Sid 888 appearing shows that the cached
        // list was used after the retries.
        await(200, () -> BridgeSyncDataStore.INSTANCE.officialSet.contains(888L));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        // Six requests are the first try plus five retries. The extra ten seconds and the settle
        // step before this check show that no further request follows.
        assertEquals(before + 6, infoRequests.get());
        assertTrue(core.isOfficialProgram(888L));
    }

    @Test
    public void reservationQueryAndUpdateRepliesArePosted() {
        PluginHost.start();
        ChannelOfficialInfoCoreImp core = (ChannelOfficialInfoCoreImp) CoreFactory.getCore(IChannelOfficialInfoCore.class);
        TestSubscriber<IChannelOfficialInfoClient_onReserveProgramPreState_EventArgs> states =
                RxBus.getDefault().register(IChannelOfficialInfoClient_onReserveProgramPreState_EventArgs.class).test();
        TestSubscriber<IChannelOfficialInfoClient_onReserveProgramPreResult_EventArgs> results =
                RxBus.getDefault().register(IChannelOfficialInfoClient_onReserveProgramPreResult_EventArgs.class).test();

        // The ids go out as a set of Uint32, so their order does not matter.
        core.isReserveProgramPreState(Arrays.asList(5, 6));
        assertEquals(new HashSet<>(Arrays.asList(new Uint32(5), new Uint32(6))),
                CoreFactory.getEntCore().lastSent(ILiveCoreProtocol.PredictionStateReq.class).eventIdSet);
        ILiveCoreProtocol.PredictionStateRsp stateRsp = new ILiveCoreProtocol.PredictionStateRsp();
        // The reply holds a count of 2, then the id/state pairs (5,1) and (6,0). The posted map
        // turns 1 into TRUE and 0 into FALSE.
        stateRsp.unString(new ByteString(new Pack().push(new Uint32(2)).push(new Uint32(5)).push(new Uint32(1))
                .push(new Uint32(6)).push(new Uint32(0)).toBytes()));
        // The assertions follow without any looper idling, so the reply is posted synchronously
        // here.
        CoreFactory.getEntCore().reply(stateRsp);
        assertEquals(Boolean.TRUE, states.values().get(0).states.get(5));
        assertEquals(Boolean.FALSE, states.values().get(0).states.get(6));

        core.reserveProgramPreResult(5, new Uint32(1));
        ILiveCoreProtocol.UpdatePredictionStateReq update = CoreFactory.getEntCore().lastSent(ILiveCoreProtocol.UpdatePredictionStateReq.class);
        assertEquals(5, update.eventId.intValue());
        assertEquals(1, update.action.intValue());
        ILiveCoreProtocol.UpdatePredictionStateRsp resultRsp = new ILiveCoreProtocol.UpdatePredictionStateRsp();
        // The reply carries only a code, where 0 means success. The eventId 5 and act 1 in the
        // result come from the request sent above.
        resultRsp.unString(new ByteString(new Pack().push(new Uint32(0)).toBytes()));
        CoreFactory.getEntCore().reply(resultRsp);
        IChannelOfficialInfoClient_onReserveProgramPreResult_EventArgs result = results.values().get(0);
        assertTrue(result.success);
        assertEquals(5, result.eventId);
        assertEquals(1, result.act.intValue());
        states.dispose();
        results.dispose();
    }

    @Test
    public void previewListIsPostedAndAnEmptyReplyIsReportedAsError() throws Exception {
        ChannelOfficialInfoCoreImp core = start("{\"code\":0,\"data\":{\"items\":[1]}}");
        ChannelInfo channel = new ChannelInfo();
        channel.topSid = 31L;
        channel.subSid = 32L;
        // The current channel's top and sub sid, 31 and 32, form the preview path checked below.
        ChannelApi.Factory.get().setCurrentChannelInfo(channel);
        TestSubscriber<IChannelOfficialInfoClient_onRequestProgramPreList_EventArgs> lists =
                RxBus.getDefault().register(IChannelOfficialInfoClient_onRequestProgramPreList_EventArgs.class).test();

        core.requestProgramPreList();
        await(0, () -> lists.valueCount() == 1);
        assertEquals(0, lists.values().get(0).result);
        // The data arrives as a parsed map in which the JSON number 1 shows as 1.0.
        assertEquals("{items=[1.0]}", String.valueOf(lists.values().get(0).data));
        // The query string is cut off so that only the path is compared.
        assertEquals("/official/preview/live/31/32", server.takeRequest().getPath().split("\\?")[0]);

        // An empty body is posted as result -1 with null data, rather than as an error thrown.
        body = "";
        core.requestProgramPreList();
        await(0, () -> lists.valueCount() == 2);
        assertEquals(-1, lists.values().get(1).result);
        assertNull(lists.values().get(1).data);
        lists.dispose();
        ChannelApi.Factory.get().setCurrentChannelInfo(new ChannelInfo());
    }
}
