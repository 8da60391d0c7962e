package tv.athena.live.api.entity;

/** Stand-in for the host app's tv.athena.live.api.entity.ChannelNum: only what this plug-in calls. */
public class ChannelNum {
}
