/*
 * Holds only an init method whose body is empty, so calling it has no effect.
 */
package com.yy.mobile.plugin.livebasebiz.media;

public class VideoStatHelper {

    public void init() {
    }
}
