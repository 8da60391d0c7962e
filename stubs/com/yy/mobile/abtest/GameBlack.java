package com.yy.mobile.abtest;

/** Stand-in for the host app's com.yy.mobile.abtest.GameBlack experiments. */
public class GameBlack {
    /** The call-entrance experiment (Kinds.of hands it out); off unless the host (a test) turns it on. */
    public static class GameBlackCallABTest {
        private boolean showCallEntrance;

        public boolean isShowCallEntrance() {
            return showCallEntrance;
        }

        public void setShowCallEntrance(boolean show) {
            showCallEntrance = show;
        }
    }
}
