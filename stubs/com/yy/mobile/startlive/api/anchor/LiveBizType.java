/** Stand-in for the start-live module's LiveBizType: the kind of live an anchor runs, with its type code. */
package com.yy.mobile.startlive.api.anchor;

public enum LiveBizType {
    NORMAL_LIVE(0),
    LINK_MIC_FIRST(1),
    LINK_MIC_SECOND(2),
    LUN_MIC(3),
    YI_QI_BO(4),
    SCREEN_CAPTURE(5),
    YEARLY_PK(92);

    private final int type;

    LiveBizType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
