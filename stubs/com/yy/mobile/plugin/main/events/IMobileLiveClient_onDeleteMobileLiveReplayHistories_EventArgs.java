package com.yy.mobile.plugin.main.events;

/** Stand-in for the host app's IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs: event carrying the result of deleting replay histories. */
public class IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs {
    public final int result;

    public IMobileLiveClient_onDeleteMobileLiveReplayHistories_EventArgs(int result) {
        this.result = result;
    }
}
