/*
 * Plain mutable holder of an int result with a uid and a tcid/scid pair.
 */
package com.duowan.mobile.livebasebiz.lianmai;

/**
 * 连麦申请的结果
 */
public class LianMaiApplyRsInfo {
    public int result;
    public long uid;
    public long tcid;
    public long scid;
}
