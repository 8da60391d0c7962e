/*
 * Checks that the mic audience core posts its pre-leave and audience list view events on
 * LiveRoomRxBus. TestSubscribers are registered before the calls, since only posts made after
 * registration are recorded, and the events they record are then checked for the isLeave flag and
 * for the same View instance.
 */
package com.yy.mobile.plugin.livebasebiz.micaudience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.garvato.core.CoreFactory;
import com.yy.mobile.livebizwrapper.micaudience.IMicAudienceCore;
import com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_addAudienceListView_EventArgs;
import com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_onPreLeaveChannel_EventArgs;
import com.yy.mobile.plugin.livebasebiz.PluginHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.subscribers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class MicAudienceTest {
    @Test
    public void preLeaveAndAudienceListViewArePostedOnLiveBus() {
        PluginHost.start();
        // TestSubscriber records every value it receives; both are disposed at the end so they do
        // not keep receiving in other tests.
        TestSubscriber<IMicAudienceClient_onPreLeaveChannel_EventArgs> leave =
                LiveRoomRxBus.getInstance().register(IMicAudienceClient_onPreLeaveChannel_EventArgs.class).test();
        TestSubscriber<IMicAudienceClient_addAudienceListView_EventArgs> add =
                LiveRoomRxBus.getInstance().register(IMicAudienceClient_addAudienceListView_EventArgs.class).test();
        IMicAudienceCore core = CoreFactory.getCore(IMicAudienceCore.class);
        View view = new View(RuntimeEnvironment.getApplication());

        // preLeaveChannel posts one event with isLeave false, and addAudienceListView, reached
        // through the implementation type, posts the given view.
        core.preLeaveChannel();
        ((IMicAudienceImpl) core).addAudienceListView(view);

        assertEquals(1, leave.valueCount());
        assertEquals(false, leave.values().get(0).isLeave);
        // assertSame checks that the event carries the caller's View instance itself, not an equal
        // copy.
        assertSame(view, add.values().get(0).view);
        leave.dispose();
        add.dispose();
    }
}
