package com.garvato.core;

/** Stand-in for the host's ICoreManagerBase: the same registry as CoreFactory. */
public class ICoreManagerBase {
    public static <T> T getCore(Class<T> cls) {
        return CoreFactory.getCore(cls);
    }
}
