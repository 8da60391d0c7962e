package tv.athena.util.toast;

/** Stand-in for the host app's tv.athena.util.toast.ToastUtil: only what this plug-in calls. */
public class ToastUtil {
}
