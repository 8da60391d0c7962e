package com.garvato.core;

/** Stand-in for the host's EnvUriSetting: which URI environment the app uses (settable; default Product). */
public enum EnvUriSetting {
    Dev, Product, Test;

    private static EnvUriSetting uriSetting = Product;

    public static EnvUriSetting getUriSetting() {
        return uriSetting;
    }

    public static void setUriSetting(EnvUriSetting setting) {
        uriSetting = setting;
    }
}
