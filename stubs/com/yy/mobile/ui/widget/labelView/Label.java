package com.yy.mobile.ui.widget.labelView;

/** Stand-in for the host app's Label (a hot-word tag). */
public class Label {
    public String labelName;
    public int classId;
    public int tagTextColor;
    public int layoutBgRes;

    public Label(String labelName) {
        this.labelName = labelName;
    }
}
