package com.yy.mobile.livebizwrapper.touch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the host app's VolumeBrightnessView: the volume/brightness gesture layer; keeps whether it is enabled and its tip container. */
public class VolumeBrightnessView extends FrameLayout {
    private boolean enable;
    private View tipContainer;

    public VolumeBrightnessView(Context context) {
        super(context);
    }

    public VolumeBrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setTipContainer(View tipContainer) {
        this.tipContainer = tipContainer;
    }
}
