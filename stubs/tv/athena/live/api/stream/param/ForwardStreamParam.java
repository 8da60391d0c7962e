package tv.athena.live.api.stream.param;

/** Stand-in for the host app's tv.athena.live.api.stream.param.ForwardStreamParam: only what this plug-in calls. */
public class ForwardStreamParam {
}
