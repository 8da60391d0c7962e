/*
 * Checks that the ILiveDataCenterApi obtained from CoreApiManager after PluginHost.start writes
 * the social owner uid and the under-cover flag into LiveRoomDataCenter's shared state and that
 * its getters read the same values back.
 */
package com.yy.mobile.plugin.livebasebiz.livedatacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.duowan.mobile.livebasebiz.livedatacenter.ILiveDataCenterApi;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.mobile.plugin.livebasebiz.PluginHost;
import com.yy.mobile.ylink.bridge.CoreApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveDataCenterApiTest {
    @Test
    public void settersDispatchToTheRoomStoreAndGettersReadIt() {
        PluginHost.start();
        ILiveDataCenterApi api = CoreApiManager.getInstance().getApi(ILiveDataCenterApi.class);

        api.setSocialOwUid(4242L);
        api.setUnderCoverStart(true);

        assertEquals(4242L, LiveRoomDataCenter.INSTANCE.getState().getCurrentSocialOwnerUid());
        assertTrue(LiveRoomDataCenter.INSTANCE.getState().isUnderCoverStart());
        assertEquals(4242L, api.getSocialOwUid());
        assertTrue(api.getUnderCoverStart());
        // LiveRoomDataCenter.INSTANCE is a singleton, so both fields are put back to 0 and false
        // for later tests.
        api.setSocialOwUid(0L);
        api.setUnderCoverStart(false);
    }
}
