/*
 * Mutable layout description that holds one ViewParamsconfig per orientation, using the field
 * names as spelled: lanscape and porrait. Each config is a plain bag of width, height, four
 * margins and four parent-alignment flags. ViewParamsconfig gives value equality over all ten
 * fields, so two separately built configs with the same numbers compare equal.
 */
package com.duowan.mobile.livebasebiz.plugincenter.data;

/**
 * 插件视图在横屏、竖屏下的布局
 */
public class PluginViewParams {
    public ViewParamsconfig lanscape;
    public ViewParamsconfig porrait;

    public static class ViewParamsconfig {
        public int width;
        public int height;
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public boolean alginParentLeft;
        public boolean alginParentTop;
        public boolean alginParentRight;
        public boolean alginParentBottom;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ViewParamsconfig)) {
                return false;
            }
            ViewParamsconfig c = (ViewParamsconfig) o;
            return width == c.width && height == c.height && leftMargin == c.leftMargin
                    && topMargin == c.topMargin && rightMargin == c.rightMargin && bottomMargin == c.bottomMargin
                    && alginParentLeft == c.alginParentLeft && alginParentTop == c.alginParentTop
                    && alginParentRight == c.alginParentRight && alginParentBottom == c.alginParentBottom;
        }

        @Override
        public int hashCode() {
            // Only the six int fields feed the hash, and the flags are left out. Equal objects
            // still hash alike because equals checks every field. For example, width 100 and
            // height 50 give 31*100+50 = 3150 before the margins are mixed in.
            int h = width;
            h = 31 * h + height;
            h = 31 * h + leftMargin;
            h = 31 * h + topMargin;
            h = 31 * h + rightMargin;
            h = 31 * h + bottomMargin;
            return h;
        }
    }
}
