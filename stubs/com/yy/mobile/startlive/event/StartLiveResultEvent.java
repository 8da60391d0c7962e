/** Stand-in for the start-live module's StartLiveResultEvent: the result of a start-live call. */
package com.yy.mobile.startlive.event;

public class StartLiveResultEvent {
    public boolean startLiveSuccess;
    public String startLiveType;

    public StartLiveResultEvent(boolean startLiveSuccess, String startLiveType) {
        this.startLiveSuccess = startLiveSuccess;
        this.startLiveType = startLiveType;
    }
}
