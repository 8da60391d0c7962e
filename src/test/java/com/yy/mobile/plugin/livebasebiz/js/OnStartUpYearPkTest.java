/*
 * Calls the "onStartUpYearPk" method of the "ui" JS module through the registry. Each call checks
 * both the returned JSON and the callback string, and the stream publisher's recorded calls are
 * then searched by name. A caller who is not the mobile-live anchor gets code -1. After the
 * logged-in uid is set as anchor uid 1001 with auth channel 5, status 1 starts forwarding and
 * switches the biz type to yearly PK. Status 0 stops forwarding and restores normal live, and
 * unparsable input returns code -3. The finally block resets the core and login state shared with
 * other tests.
 */
package com.yy.mobile.plugin.livebasebiz.js;

import static org.junit.Assert.assertEquals;

import com.duowan.mobile.jsannotation.JsMethodRegistry;
import com.garvato.core.CoreFactory;
import com.garvato.core.mobilelive.IMobileLiveCore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.plugin.livebasebiz.mobilelive.MobileLiveCoreImpl;
import com.yy.mobile.startlive.api.anchor.LiveBizType;
import com.yy.mobile.startlive.api.anchor.LiveBizTypeHolder;
import com.yy.mobile.startlive.api.manager.StreamPublisherManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tv.athena.live.api.entity.ChannelNum;
import tv.athena.live.api.stream.param.ForwardStreamParam;

@RunWith(RobolectricTestRunner.class)
public class OnStartUpYearPkTest {
    /**
     * Strings handed to the JS callback. Each is the returned JSON wrapped in single quotes, as
     * the first check shows.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Invokes the registered method with the raw param string and returns its result; answers::add
     * receives the callback value.
     */
    private Object call(String param) throws Exception {
        return JsMethodRegistry.invoke("ui", "onStartUpYearPk", param, answers::add);
    }

    /**
     * Scans the publisher's calls from newest to oldest and returns the first whose element 0
     * equals name; element 1 holds that call's argument. It returns null when no call matches, so
     * callers indexing the result would get a NullPointerException.
     */
    private static Object[] lastCall(String name) {
        List<Object[]> calls = StreamPublisherManager.getInstance().getCalls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (name.equals(calls.get(i)[0])) {
                return calls.get(i);
            }
        }
        return null;
    }

    @Test
    public void webPageStartsAndStopsYearPkStreamForAnAnchor() throws Exception {
        PluginHost.start();
        MobileLiveCoreImpl core = (MobileLiveCoreImpl) CoreFactory.getCore(IMobileLiveCore.class);
        // Before any login or anchor setup, the call is refused and the same refusal is passed to
        // the callback.
        assertEquals("{\"code\":-1,\"msg\":\"not anchor\"}", call("{\"sid\":5,\"ssid\":6,\"status\":1}"));
        assertEquals("'{\"code\":-1,\"msg\":\"not anchor\"}'", answers.get(0));

        LoginUtil.setUid(1001);
        LoginUtil.setLogined(true);
        core.setMobileLiveAnchorUid(1001);
        core.setMobileLiveAuthCid(5);
        try {
            assertEquals("{\"code\":0,\"msg\":\"success\"}", call("{\"sid\":5,\"ssid\":6,\"status\":1}"));
            ForwardStreamParam forward = (ForwardStreamParam) lastCall("startForwardChannels")[1];
            ChannelNum channel = forward.getChannelNum().get(0);
            // The first forwarded channel carries sid 5 and ssid 6 from the param, and the forward
            // type is expected to be 92.
            assertEquals("5/6/92", channel.getSid() + "/" + channel.getSsid() + "/" + forward.getType());
            assertEquals(LiveBizType.YEARLY_PK, LiveBizTypeHolder.getInstance().getLiveBizType());

            assertEquals("{\"code\":0,\"msg\":\"success\"}", call("{\"sid\":5,\"ssid\":6,\"status\":0}"));
            // Stopping passes the list of channels to stop; its first entry is the same 5/6 pair.
            ChannelNum stopped = ((List<ChannelNum>) lastCall("stopForwardChannels")[1]).get(0);
            assertEquals("5/6", stopped.getSid() + "/" + stopped.getSsid());
            assertEquals(LiveBizType.NORMAL_LIVE, LiveBizTypeHolder.getInstance().getLiveBizType());

            // Input that is not JSON is reported as code -3 instead of throwing out of the call.
            assertEquals("{\"code\":-3,\"msg\":\"execute exception\"}", call("not json"));
        } finally {
            core.resetCoreMessage();
            LoginUtil.setUid(0);
            LoginUtil.setLogined(false);
        }
    }
}
