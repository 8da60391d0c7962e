package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.ui.basicfunction.data.ActionCallBack;

/** Stand-in for the host app's ActionInfo: one button of the live room's function menu. */
public class ActionInfo {
    public String actionTag;
    public String actionName;
    public int actionIconResId;
    public int position;
    public int index;
    public int weight;
    public int state;
    public ActionClickListener actionClickListener;
    public ActionCallBack mActionViewCallBack;

    public interface ActionClickListener {
        void onClick();
    }
}
