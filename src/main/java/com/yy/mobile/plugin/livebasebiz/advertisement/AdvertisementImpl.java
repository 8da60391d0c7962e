/*
 * Empty IAdvertisementCore implementation, registered through DartsRegister against that
 * interface.
 */
package com.yy.mobile.plugin.livebasebiz.advertisement;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.livebizwrapper.advertisement.IAdvertisementCore;

@DartsRegister(dependent = IAdvertisementCore.class)
public class AdvertisementImpl implements IAdvertisementCore {
}
