/** Stand-in for the start-live module's LiveBizTypeHolder: the current live kind, with its changes as a stream. */
package com.yy.mobile.startlive.api.anchor;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class LiveBizTypeHolder {
    private static final LiveBizTypeHolder INSTANCE = new LiveBizTypeHolder();

    private final PublishSubject<LiveBizType> changes = PublishSubject.create();
    private LiveBizType liveBizType = LiveBizType.NORMAL_LIVE;

    public static LiveBizTypeHolder getInstance() {
        return INSTANCE;
    }

    public LiveBizType getLiveBizType() {
        return liveBizType;
    }

    public void setLiveBizType(LiveBizType type) {
        if (type != liveBizType) {
            liveBizType = type;
            changes.onNext(type);
        }
    }

    public Observable<LiveBizType> onLiveBizTypeChange() {
        return changes;
    }

    public boolean isLinkMic() {
        return liveBizType == LiveBizType.LINK_MIC_FIRST || liveBizType == LiveBizType.LINK_MIC_SECOND;
    }

    public boolean isYiQiBo() {
        return liveBizType == LiveBizType.YI_QI_BO;
    }
}
