package com.yy.mobile.encrypt;

/** Stand-in for the host app's com.yy.mobile.encrypt.EncryptManager: the app's AES key, set by the host (none by default). */
public class EncryptManager {
    public static final EncryptManager INSTANCE = new EncryptManager();
    private String defaultAESKey;

    public String getDefaultAESKey() {
        return defaultAESKey;
    }

    public void setDefaultAESKey(String key) {
        defaultAESKey = key;
    }
}
