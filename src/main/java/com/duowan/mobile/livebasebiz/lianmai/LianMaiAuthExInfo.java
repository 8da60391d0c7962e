/*
 * Plain mutable holder of a result, anchorUid and uid, a tcid/scid pair, and two separate auth
 * check flags.
 */
package com.duowan.mobile.livebasebiz.lianmai;

/**
 * 连麦权限
 */
public class LianMaiAuthExInfo {
    public int result;
    public long anchorUid;
    public long uid;
    public long tcid;
    public long scid;
    public boolean checkAnchorAuthResult;
    public boolean checkViewerAuthResult;
}
