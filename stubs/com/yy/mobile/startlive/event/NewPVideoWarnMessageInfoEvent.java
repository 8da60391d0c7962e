/** Stand-in for the start-live module's NewPVideoWarnMessageInfoEvent: the server's warning that ends a live. */
package com.yy.mobile.startlive.event;

import java.util.Map;

public class NewPVideoWarnMessageInfoEvent {
    public Map<String, String> extendInfo;

    public NewPVideoWarnMessageInfoEvent(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
