/*
 * Sets the smart icon as the right drawable and stores its listener; the default listener clears
 * the text.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Stand-in for the host app's EasyClearEditText: an EditText with a clickable "smart" (clear) icon. */
public class EasyClearEditText extends EditText {
    private SmartIconClickListener mSmartIconClickListener;

    public EasyClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static SmartIconClickListener getDefaultSmartIconClickListener() {
        return editText -> editText.setText("");
    }

    public void setSmartIcon(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setSmartIconClickListener(SmartIconClickListener listener) {
        mSmartIconClickListener = listener;
    }

    public interface SmartIconClickListener {
        void onClick(EasyClearEditText editText);
    }
}
