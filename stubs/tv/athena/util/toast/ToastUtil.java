package tv.athena.util.toast;

import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;

/** Stand-in for athena's ToastUtil: Android's Toast on the app context. */
public class ToastUtil {
    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(BasicConfig.getInstance().getAppContext(), text, duration).show();
    }
}
