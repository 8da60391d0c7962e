package tv.athena.util.common;

/** Stand-in for the host app's tv.athena.util.common.SizeUtils: only what this plug-in calls. */
public class SizeUtils {
}
