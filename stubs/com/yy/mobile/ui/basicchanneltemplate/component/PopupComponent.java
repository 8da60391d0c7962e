/*
 * Shows itself tagged with its canonical class name after taking any non-null args, hides by a
 * state-loss-tolerant dismiss only while added, and feeds CREATE and DESTROY into a
 * BehaviorSubject so bindUntilEvent can end Rx streams.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.yy.android.sniper.api.event.EventCompat;

import io.reactivex.subjects.BehaviorSubject;

/** Stand-in for the host app's PopupComponent: a dialog component on androidx DialogFragment, tagged with its class name. */
public class PopupComponent extends DialogFragment implements IPopupComponent, EventCompat {
    private final BehaviorSubject<FragmentEvent> mLifecycle = BehaviorSubject.create();
    private IComponentRoot mRoot;

    @Override
    public IComponentRoot getRoot() {
        return mRoot;
    }

    @Override
    public void setComponentRoot(IComponentRoot root) {
        mRoot = root;
    }

    @Override
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return isAdded() && dialog != null && dialog.isShowing();
    }

    @Override
    public void show(FragmentManager manager, Bundle args) {
        if (args != null) {
            setArguments(args);
        }
        show(manager, getClass().getCanonicalName());
    }

    @Override
    public void hide() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public void hideSelf() {
        hide();
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycle, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycle.onNext(FragmentEvent.CREATE);
        onEventBind();
    }

    @Override
    public void onDestroy() {
        mLifecycle.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        onEventUnBind();
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
