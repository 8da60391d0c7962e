package com.yy.mobile.livebizwrapper.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the live-biz wrapper's BaseHolder: a RecyclerView holder that knows its parent. */
public class BaseHolder extends RecyclerView.ViewHolder {
    protected final ViewGroup mParent;

    public BaseHolder(View itemView, ViewGroup parent) {
        super(itemView);
        mParent = parent;
    }
}
