/*
 * Implements IMediaCoreForAnchor by forwarding environment and hardware-encoder settings to an
 * EnvDelegate and an EncoderLiveDelegate, both created in the constructor. The test-environment
 * flag is set once at construction from BaseEnv's service setting. Three encoder queries return
 * fixed constants instead of asking the delegate.
 */
package com.yy.mobile.plugin.livebasebiz.flowmanagement;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.livebizwrapper.flowmanagement.compatiblecore.anchor.EnvDelegate;
import com.garvato.core.BaseEnv;
import com.garvato.core.media.IMediaCoreForAnchor;

@DartsRegister(dependent = IMediaCoreForAnchor.class)
public class MediaCoreForAnchorImpl implements IMediaCoreForAnchor {

    private EncoderLiveDelegate mEncoderLiveDelegate;

    private EnvDelegate mEnvDelegate;

    public MediaCoreForAnchorImpl() {
        mEncoderLiveDelegate = new EncoderLiveDelegate();
        mEnvDelegate = new EnvDelegate();
        // Any service setting other than Product marks the environment as test; Product gives
        // false.
        setMobileLiveTestEnv(BaseEnv.instance().getSvcSetting() != BaseEnv.SvcSetting.Product);
    }

    public void setMobileLiveTestEnv(boolean isTestEnv){
            mEnvDelegate.setMobileLiveTestEnv(isTestEnv);
    }

    public void setHardwareEncoderLive(boolean isHardwareEncoderLive) {
        mEncoderLiveDelegate.setHardwareEncoderLive(isHardwareEncoderLive);
    }

    public void setHardwareEncoderBeautyFilter(boolean enable){
        mEncoderLiveDelegate.setHardwareEncoderBeautyFilter(enable);
    }

    public boolean getHardwareEncoderBeautyFilter(){
        return mEncoderLiveDelegate.getHardwareEncoderBeautyFilter();
    }

    /**
     * 始终返回true
     */
    @Override
    public boolean getHardwareOrNewSoftEncoderLive() {
        return true;
    }

    public boolean isHardwareEncoderLiveAvailable() {
        return false;
    }

    /**
     * Returns false whatever was passed to setHardwareEncoderLive, since the delegate is not
     * consulted.
     */
    public boolean getHardwareEncoderLive() {
        return false;
    }

}
