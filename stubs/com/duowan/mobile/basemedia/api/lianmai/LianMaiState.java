package com.duowan.mobile.basemedia.api.lianmai;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.lianmai.LianMaiState. */
public enum LianMaiState {
    NO_LIAN_MAI, LIAN_MAI_FIRST, LIAN_MAI_SECOND, TRANS_LIAN_MAI
}
