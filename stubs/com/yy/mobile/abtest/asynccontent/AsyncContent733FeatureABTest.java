package com.yy.mobile.abtest.asynccontent;

/** Stand-in for the host app's AsyncContent733FeatureABTest (Kinds.of hands it out); off unless the host (a test) turns it on. */
public class AsyncContent733FeatureABTest {
    private boolean welkinAudioFeature;

    public boolean isWelkinAudioFeature() {
        return welkinAudioFeature;
    }

    public void setWelkinAudioFeature(boolean on) {
        welkinAudioFeature = on;
    }
}
