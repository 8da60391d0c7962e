package com.yy.mobile.livebizwrapper.touch.slipchannel;

/** Stand-in for the host app's FpsStatUtil: FPS statistics; FPSCalStatHelper records the last measurement ended. */
public class FpsStatUtil {
    public static class FPSCalStatHelper {
        private static String lastEnded;

        public static void endCalFPS(String tag) {
            lastEnded = tag;
        }

        public static String getLastEnded() {
            return lastEnded;
        }
    }
}
