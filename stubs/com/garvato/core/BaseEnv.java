package com.garvato.core;

/** Stand-in for the host's BaseEnv: which service environment the app talks to (settable; default Product). */
public class BaseEnv {
    public enum SvcSetting { Dev, Product, Test }

    private static final BaseEnv INSTANCE = new BaseEnv();
    private SvcSetting svcSetting = SvcSetting.Product;

    public static BaseEnv instance() {
        return INSTANCE;
    }

    public SvcSetting getSvcSetting() {
        return svcSetting;
    }

    public void setSvcSetting(SvcSetting svcSetting) {
        this.svcSetting = svcSetting;
    }

    public boolean shouldUseTestEnv() {
        return svcSetting != SvcSetting.Product;
    }
}
