package com.yy.mobile.livebizwrapper.statistic;

import android.content.Context;

/** Stand-in for the host app's GameTplStatisticModel: nothing is reported; it counts the orientation-change reports. */
public class GameTplStatisticModel {
    private static final GameTplStatisticModel INSTANCE = new GameTplStatisticModel();
    private int orientationChangeReports;

    public static GameTplStatisticModel instance() {
        return INSTANCE;
    }

    public void orientationChangeReport(Context context) {
        orientationChangeReports++;
    }

    public int getOrientationChangeReports() {
        return orientationChangeReports;
    }
}
