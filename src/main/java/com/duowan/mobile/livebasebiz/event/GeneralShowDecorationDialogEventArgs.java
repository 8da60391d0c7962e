/*
 * Immutable event carrying a tab index, a sub tab index and an item id for the decoration dialog.
 */
package com.duowan.mobile.livebasebiz.event;

public final class GeneralShowDecorationDialogEventArgs {
    public final int tabIndex;
    public final int subTabIndex;
    public final int itemId;

    public GeneralShowDecorationDialogEventArgs(int tabIndex, int subTabIndex, int itemId) {
        this.tabIndex = tabIndex;
        this.subTabIndex = subTabIndex;
        this.itemId = itemId;
    }
}
