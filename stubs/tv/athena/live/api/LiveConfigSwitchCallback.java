package tv.athena.live.api;

/** Stand-in for the host app's tv.athena.live.api.LiveConfigSwitchCallback: only what this plug-in calls. */
public interface LiveConfigSwitchCallback {
}
