package tv.athena.util;

/** Stand-in for the host app's tv.athena.util.FP: only what this plug-in calls. */
public class FP {
}
