package com.yy.mobile.mvplifecycle2;

import android.os.Bundle;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

import io.reactivex.subjects.BehaviorSubject;

/** Stand-in for the host app's com.yy.mobile.mvplifecycle2.RxMvpPresenter: MvpPresenter whose streams end at a lifecycle event. */
public class RxMvpPresenter<V extends MvpView> extends MvpPresenter<V> {
    private final BehaviorSubject<MvpPresenterEvent> mLifecycle = BehaviorSubject.create();

    public <T> LifecycleTransformer<T> bindUntilEvent(MvpPresenterEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycle, event);
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        mLifecycle.onNext(MvpPresenterEvent.ATTACH);
    }

    @Override
    public void detachView() {
        mLifecycle.onNext(MvpPresenterEvent.DETACH);
        super.detachView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycle.onNext(MvpPresenterEvent.CREATE);
    }

    @Override
    protected void onDestroy() {
        mLifecycle.onNext(MvpPresenterEvent.DESTROY);
        super.onDestroy();
    }
}
