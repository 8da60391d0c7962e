/*
 * Registers this class as the IDanmuCore implementation; it adds no members of its own.
 */
package com.yy.mobile.plugin.livebasebiz.publicmessage;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.livebizwrapper.bulletscreen.danmuconfig.IDanmuCore;

@DartsRegister(dependent = IDanmuCore.class)
public class IDanmuCoreImpl implements IDanmuCore {
}
