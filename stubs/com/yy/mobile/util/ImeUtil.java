/** Stand-in for the host app's soft-keyboard helper (com.yy.mobile.util.ImeUtil) on InputMethodManager. */
package com.yy.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ImeUtil {
    public static void showIME(Activity activity, View view) {
        if (activity != null && view != null) {
            view.requestFocus();
            imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideIME(Activity activity, View view) {
        if (activity != null && view != null) {
            imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static InputMethodManager imm(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
