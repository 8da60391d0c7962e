package com.garvato.core.ent;

/** Stand-in for the host's DefaultEntRetryPolicy: timeout, retries, backoff, kept as given. */
public class DefaultEntRetryPolicy implements EntRetryPolicy {
    public final int timeoutMs;
    public final int maxRetries;
    public final float backoffMultiplier;
    public final boolean retryOnConnected;

    public DefaultEntRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier, boolean retryOnConnected) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
        this.retryOnConnected = retryOnConnected;
    }
}
