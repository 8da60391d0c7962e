/*
 * Plain mutable holder of ids, an extendInfo string map that stays null unless assigned, and
 * multi-mic settings.
 */
package com.duowan.mobile.livebasebiz.lianmai;

import java.util.Map;

/**
 * 当前连麦信息
 */
public class LianMaiInfo {
    public long uid;
    public long tcid;
    public long scid;
    public Map<String, String> extendInfo;
    public boolean isMultiMicAuth;
    public int multiMicType;
}
