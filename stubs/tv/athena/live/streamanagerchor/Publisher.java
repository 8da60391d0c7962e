package tv.athena.live.streamanagerchor;

/** Stand-in for the host app's tv.athena.live.streamanagerchor.Publisher: only what this plug-in calls. */
public class Publisher {
}
