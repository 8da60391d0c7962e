/*
 * Creates its presenter lazily through MvpBinding on the first getPresenter call, which onCreate
 * forces before passing onCreate to the binding; onDestroy unbinds events, drops the main-thread
 * handler's pending work and destroys the binding, and configuration changes reach
 * onOrientationChanged as a landscape flag.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.mvp.MvpBinding;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.NetworkUtils;

/** Stand-in for the host app's live-room Component: an androidx Fragment with a presenter bound through its generated binder. */
public class Component<P extends MvpPresenter<V>, V extends MvpView> extends Fragment
        implements IComponent, MvpView, EventCompat {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IComponentRoot mRoot;
    private MvpBinding<P, V> mBinding;
    protected P mPresenter;

    @Override
    public IComponentRoot getRoot() {
        return mRoot;
    }

    @Override
    public void setComponentRoot(IComponentRoot root) {
        mRoot = root;
    }

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (mBinding == null) {
            mBinding = new MvpBinding<>((V) this);
            mPresenter = mBinding.getPresenter();
        }
        return mPresenter;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public boolean isLandScapeMode() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean checkActivityValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void toast(String text) {
        SingleToastUtil.showToast(text);
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(requireContext());
    }

    public boolean checkNetToast() {
        boolean available = isNetworkAvailable();
        if (!available) {
            SingleToastUtil.showToast("网络不给力，请稍后重试");
        }
        return available;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter();
        mBinding.onCreate(savedInstanceState);
        onEventBind();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public void onOrientationChanged(boolean isLandscape) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onEventUnBind();
        mHandler.removeCallbacksAndMessages(null);
        if (mBinding != null) {
            mBinding.onDestroy();
        }
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
