package com.garvato.event.anchorpopularity;

/** Stand-in for the host app's com.garvato.event.anchorpopularity.UpdateAnchorPopularityVisibilityArgs: show or hide the anchor popularity view. */
public class UpdateAnchorPopularityVisibilityArgs {
    public final boolean visible;

    public UpdateAnchorPopularityVisibilityArgs(boolean visible) {
        this.visible = visible;
    }
}
