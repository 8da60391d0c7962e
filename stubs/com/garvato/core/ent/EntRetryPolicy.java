package com.garvato.core.ent;

/** Stand-in for the host's EntRetryPolicy: how a request is retried (the stand-in link only keeps it). */
public interface EntRetryPolicy {
}
