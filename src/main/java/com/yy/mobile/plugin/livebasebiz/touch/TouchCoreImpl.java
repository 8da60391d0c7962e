/*
 * Holds two flags for the touch core, clear-screen and slide-anchor. They are plain fields, read
 * and written through the interface methods with no events or side effects.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.livebizwrapper.touch.ITouchCore;
import com.garvato.core.AbstractBaseCore;

@DartsRegister(dependent = ITouchCore.class)
public class TouchCoreImpl extends AbstractBaseCore implements ITouchCore {

    boolean isClearScreenSate = false;
    private boolean isSlideAnchorState = false;

    @Override
    public boolean getClearScreenSate() {
        return isClearScreenSate;
    }

    @Override
    public void setClearScreenSate(boolean state) {
        // The check only skips a write of the same value; either way the field ends equal to
        // state.
        if (isClearScreenSate != state) {
            isClearScreenSate = state;
        }
    }

    @Override
    public void setSlideAnchorState(boolean isSlideAnchor) {
        this.isSlideAnchorState = isSlideAnchor;
    }

    public boolean isSlideAnchorState() {
        return this.isSlideAnchorState;
    }


}
