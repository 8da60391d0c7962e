package com.garvato.core;

/** Stand-in for the host's CoreError: an error code reported by a host core. */
public class CoreError {
    public final int code;

    public CoreError(int code) {
        this.code = code;
    }
}
