package com.garvato.event.anchorpopularity;

/** Stand-in for the host app's com.garvato.event.anchorpopularity.UpdateAnchorPopularityVisibilityArgs: only what this plug-in calls. */
public class UpdateAnchorPopularityVisibilityArgs {
}
