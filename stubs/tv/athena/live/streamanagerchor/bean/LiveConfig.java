package tv.athena.live.streamanagerchor.bean;

/** Stand-in for the host app's tv.athena.live.streamanagerchor.bean.LiveConfig: only what this plug-in calls. */
public class LiveConfig {
}
