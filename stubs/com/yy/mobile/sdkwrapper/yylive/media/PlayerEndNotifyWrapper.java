/** Stand-in for the SDK wrapper's PlayerEndNotifyWrapper: told when an audio file finished playing. */
package com.yy.mobile.sdkwrapper.yylive.media;

public interface PlayerEndNotifyWrapper {
    void onPlayerEnd();
}
