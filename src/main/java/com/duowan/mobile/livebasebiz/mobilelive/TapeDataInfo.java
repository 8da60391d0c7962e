/*
 * Plain mutable holder for one recording: a tapeKey, int beginTime and durationTime, flag and
 * counter ints, and a map from int keys to lists of MobileLiveTanmuInfo.
 */
package com.duowan.mobile.livebasebiz.mobilelive;

import com.garvato.core.mobilelive.MobileLiveTanmuInfo;

import java.util.List;
import java.util.Map;

/**
 * 回放录像信息
 */
public class TapeDataInfo {
    public String tapeKey;
    public int beginTime;
    public int durationTime;
    public int isDirty;
    public int ballotCount;
    public int fansCount;
    public Map<Integer, List<MobileLiveTanmuInfo>> discussMap;
}
