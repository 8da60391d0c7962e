package com.yy.mobile.abtest.asynccontent;

/** Stand-in for the host app's AsyncContentUtils: counts the welkin audio shows against the configured maximum. */
public class AsyncContentUtils {
    private static int shownCount;

    public static boolean canShowWelkinAudio(int maxCount) {
        return shownCount < maxCount;
    }

    public static void saveWelkinAudioCount() {
        shownCount++;
    }
}
