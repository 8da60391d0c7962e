package com.yy.mobile.livebizwrapper.touch;

/** Stand-in for the host app's JoinChannelLock (a Kotlin object): locks channel joining for a number of seconds. */
public class JoinChannelLock {
    public static final JoinChannelLock INSTANCE = new JoinChannelLock();
    private long lockedUntil;

    public void setLockAndTimeOut(long seconds) {
        lockedUntil = System.currentTimeMillis() + seconds * 1000;
    }

    public boolean isLocked() {
        return System.currentTimeMillis() < lockedUntil;
    }
}
