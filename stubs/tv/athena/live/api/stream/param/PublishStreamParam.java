package tv.athena.live.api.stream.param;

/** Stand-in for the host app's tv.athena.live.api.stream.param.PublishStreamParam: only what this plug-in calls. */
public class PublishStreamParam {
}
