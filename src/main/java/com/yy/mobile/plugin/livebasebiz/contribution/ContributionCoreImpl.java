/*
 * Empty IContributionCore implementation, registered through DartsRegister against that interface.
 */
package com.yy.mobile.plugin.livebasebiz.contribution;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.livebizwrapper.contribution.IContributionCore;

@DartsRegister(dependent = IContributionCore.class)
public class ContributionCoreImpl implements IContributionCore {
}
