/*
 * Immutable event carrying hint text and an extend map; the map is stored by reference.
 */
package com.duowan.mobile.livebasebiz.event;

import java.util.Map;

public final class IMobileLiveClient_onGetLiveOVerHint_EventArgs {
    public final String hintText;
    public final Map<String, String> extend;

    public IMobileLiveClient_onGetLiveOVerHint_EventArgs(String hintText, Map<String, String> extend) {
        this.hintText = hintText;
        this.extend = extend;
    }
}
