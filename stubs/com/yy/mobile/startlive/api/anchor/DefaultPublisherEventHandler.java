/** Stand-in for the start-live module's DefaultPublisherEventHandler: publisher callbacks, empty by default (StreamPublisherManager keeps the handlers). */
package com.yy.mobile.startlive.api.anchor;

import tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats;

public class DefaultPublisherEventHandler {
    public void onConnectionStatus(int status) {
    }

    public void onLocalVideoStats(YLKLocalVideoStats stats) {
    }
}
