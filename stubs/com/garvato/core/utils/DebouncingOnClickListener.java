package com.garvato.core.utils;

import android.os.SystemClock;
import android.view.View;

/** Stand-in for the host app's com.garvato.core.utils.DebouncingOnClickListener: drops clicks closer than the interval. */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private final long interval;
    private long lastClick = -1;

    public DebouncingOnClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick < 0 || now - lastClick >= interval) {
            lastClick = now;
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
