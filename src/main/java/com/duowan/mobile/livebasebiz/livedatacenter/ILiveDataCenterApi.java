/*
 * Abstract get/set contract for socialOwUid and the underCoverStart flag; subclasses decide where
 * both values are stored.
 */
package com.duowan.mobile.livebasebiz.livedatacenter;

/**
 * 直播间数据
 */
public abstract class ILiveDataCenterApi {

    public abstract long getSocialOwUid();

    public abstract void setSocialOwUid(long uid);

    public abstract boolean getUnderCoverStart();

    public abstract void setUnderCoverStart(boolean status);
}
