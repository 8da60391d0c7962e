package com.duowan.mobile.basemedia.api.template;

/** Stand-in for the host app's LiveTemplateActivityApi: keeps the swipe-to-next message a caller sets. */
public class LiveTemplateActivityApi {
    private static final LiveTemplateActivityApi INSTANCE = new LiveTemplateActivityApi();
    private SwipToNextMsg mSwipToNextMsg;

    public static LiveTemplateActivityApi getInstance() {
        return INSTANCE;
    }

    public SwipToNextMsg getSwipToNextMsg() {
        return mSwipToNextMsg;
    }

    public void setSwipToNextMsg(SwipToNextMsg msg) {
        mSwipToNextMsg = msg;
    }

    public static class SwipToNextMsg {
        public boolean isShowMsg;
    }
}
