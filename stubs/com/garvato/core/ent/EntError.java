package com.garvato.core.ent;

/** Stand-in for the host's EntError: why a request failed (given by whoever reports the failure). */
public class EntError extends Exception {
    public EntError(String reason) {
        super(reason);
    }
}
