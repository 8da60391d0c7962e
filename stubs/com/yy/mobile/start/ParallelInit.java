/** Stand-in for the host app's start-up queue (com.yy.mobile.start.ParallelInit): keeps the steps; the host runs them with runSteps(). */
package com.yy.mobile.start;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ParallelInit {
    private static final List<InitStep> STEPS = new ArrayList<>();

    public static synchronized void addStep(InitStep step) {
        STEPS.add(step);
    }

    // runs the kept steps by stepLevel (then in the order added) and removes them
    public static void runSteps() {
        List<InitStep> steps;
        synchronized (ParallelInit.class) {
            steps = new ArrayList<>(STEPS);
            STEPS.clear();
        }
        steps.sort(Comparator.comparingInt(InitStep::stepLevel));
        for (InitStep step : steps) {
            step.doAction();
        }
    }
}
