package com.yy.mobile.mvp;

import android.os.Bundle;

import com.yy.android.sniper.api.mvp.PresenterBinder;

import java.lang.reflect.Method;

/** Stand-in for sniper's MVP delegate: finds a view's generated Foo$$PresenterBinder by class name and drives the presenter. */
public final class MvpBinding<P extends MvpPresenter<V>, V extends MvpView> {
    private final PresenterBinder<P, V> mBinder;
    private final P mPresenter;

    @SuppressWarnings("unchecked")
    public MvpBinding(V view) {
        PresenterBinder<P, V> binder = null;
        for (Class<?> c = view.getClass(); c != null && binder == null; c = c.getSuperclass()) {
            try {
                Class<?> cls = Class.forName(c.getName() + "$$PresenterBinder", true, c.getClassLoader());
                binder = (PresenterBinder<P, V>) cls.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // no binder generated for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        mBinder = binder;
        // a view without @DelegateBind gets a plain presenter
        mPresenter = binder != null ? binder.bindPresenter(view) : (P) new MvpPresenter<V>();
        mPresenter.attachView(view);
    }

    public P getPresenter() {
        return mPresenter;
    }

    public void onCreate(Bundle savedInstanceState) {
        mPresenter.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        mPresenter.onDestroy();
        mPresenter.detachView();
        if (mBinder != null) {
            try {
                Method unbind = mBinder.getClass().getMethod("unbindPresenter");
                unbind.invoke(mBinder);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
