package com.yy.mobile.mvp;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** Stand-in for the host app's MvpDialogFragment: a DialogFragment with a presenter bound through its generated binder. */
public class MvpDialogFragment<P extends MvpPresenter<V>, V extends MvpView> extends DialogFragment implements MvpView {
    private MvpBinding<P, V> mBinding;

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (mBinding == null) {
            mBinding = new MvpBinding<>((V) this);
        }
        return mBinding.getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter();
        mBinding.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBinding != null) {
            mBinding.onDestroy();
        }
    }
}
