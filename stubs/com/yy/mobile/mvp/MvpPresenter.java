package com.yy.mobile.mvp;

import android.os.Bundle;

import com.yy.android.sniper.api.utils.CompatOptional;

/** Stand-in for the host app's com.yy.mobile.mvp.MvpPresenter: keeps its view; the component forwards its lifecycle. */
public class MvpPresenter<V extends MvpView> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public CompatOptional<V> getMvpView() {
        return CompatOptional.ofNullable(mView);
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    protected void onDestroy() {
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }
}
