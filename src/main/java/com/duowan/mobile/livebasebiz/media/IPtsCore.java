/*
 * Single-method interface recording a long pts value against an anchor uid.
 */
package com.duowan.mobile.livebasebiz.media;

/**
 * 主播视频的 pts
 */
public interface IPtsCore {

    void updateAnchorPts(long anchorUid, long pts);
}
