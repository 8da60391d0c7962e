/*
 * Holds two flags for the online audience component, whether it was created and whether it is
 * showing, and forwards two requests as events on the live-room bus instead of acting on them
 * itself: adding an audience list view and the step before leaving a channel.
 */
package com.yy.mobile.plugin.livebasebiz.micaudience;

import android.view.View;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.livebizwrapper.micaudience.IMicAudienceCore;
import com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_addAudienceListView_EventArgs;
import com.yy.mobile.livebizwrapper.micaudience.event.IMicAudienceClient_onPreLeaveChannel_EventArgs;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;

@DartsRegister(dependent = IMicAudienceCore.class)
public class IMicAudienceImpl extends AbstractBaseCore implements IMicAudienceCore {

    private static final String TAG = "IMicAudienceImpl";

    /**
     * Starts false and changes only through setOnlineAudienceCreateSuccessed, so readers see false
     * until some caller reports success.
     */
    private boolean mOnlineAudienceCreateSuccessed;
    /**
     * Set only by setOnlineAudienceComponentShowing and read back by
     * isOnlineAudienComponentShowing, with no other logic in between.
     */
    private boolean mIsOnlineComponentShowing;

    public IMicAudienceImpl() {
        mOnlineAudienceCreateSuccessed = false;
        mIsOnlineComponentShowing = false;
    }

    public void setOnlineAudienceComponentShowing(boolean isShowing) {
        this.mIsOnlineComponentShowing = isShowing;
    }

    @Override
    public boolean isOnlineAudienComponentShowing() {
        return mIsOnlineComponentShowing;
    }

    /**
     * Nothing is stored here: the view is wrapped as given in the event and handed to whatever
     * listens on the live-room bus.
     */
    public void addAudienceListView(View view) {
        LiveRoomRxBus.getInstance().post(new IMicAudienceClient_addAudienceListView_EventArgs(view));
    }

    public boolean isOnlineAudienceCreateSuccessed() {
        return mOnlineAudienceCreateSuccessed;
    }

    public void setOnlineAudienceCreateSuccessed(boolean mOnlineAudienceCreateSuccessed) {
        this.mOnlineAudienceCreateSuccessed = mOnlineAudienceCreateSuccessed;
    }

    @Override
    public void preLeaveChannel() {
        MLog.info(TAG, "preLeaveChannel called");
        // The event posted from this path always carries false.
        LiveRoomRxBus.getInstance().post(new IMicAudienceClient_onPreLeaveChannel_EventArgs(false));
    }
}
