/** Stand-in for the host app's start-up step (com.yy.mobile.start.InitStep). */
package com.yy.mobile.start;

public interface InitStep {
    String getDescription();

    String getPluginDomain();

    int stepLevel();

    void doAction();
}
