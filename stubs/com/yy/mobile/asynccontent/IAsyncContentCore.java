package com.yy.mobile.asynccontent;

import io.reactivex.Observable;

/** Stand-in for the host app's IAsyncContentCore (a host core; the host registers the implementation). */
public interface IAsyncContentCore {
    Observable<String> findWelkinAudioPathByUid(String uid, String audioUrl);
}
