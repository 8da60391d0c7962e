package com.duowan.mobile.basemedia.api.lianmai;

/** Stand-in for the host app's com.duowan.mobile.basemedia.api.lianmai.LianMaiStateChangeApi: keeps the lianmai state it is told. */
public class LianMaiStateChangeApi {
    private static final LianMaiStateChangeApi INSTANCE = new LianMaiStateChangeApi();
    private LianMaiState lianMaiState = LianMaiState.NO_LIAN_MAI;

    public static LianMaiStateChangeApi getInstance() {
        return INSTANCE;
    }

    public LianMaiState getLianMaiState() {
        return lianMaiState;
    }

    public void setLianMaiState(LianMaiState lianMaiState) {
        this.lianMaiState = lianMaiState;
    }
}
