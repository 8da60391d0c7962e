package com.duowan.mobile.livebasebiz;

public final class BuildConfig {
    /** 本插件注入到 Kinds 的特性表类名；本插件没有 */
    public static final String[] KINDS_INJECT_NAME_ARRAY = new String[0];
}
