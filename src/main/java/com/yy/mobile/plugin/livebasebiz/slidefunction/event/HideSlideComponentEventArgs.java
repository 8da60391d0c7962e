/*
 * Holds no data; only the type of a posted instance carries meaning.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.event;

public final class HideSlideComponentEventArgs {
}
