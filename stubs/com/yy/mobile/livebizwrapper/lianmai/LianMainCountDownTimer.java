package com.yy.mobile.livebizwrapper.lianmai;

import android.os.CountDownTimer;

/** Stand-in for the host app's LianMainCountDownTimer: the lianmai duration countdown on Android's CountDownTimer. */
public class LianMainCountDownTimer extends CountDownTimer {
    private boolean finished;

    public LianMainCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
