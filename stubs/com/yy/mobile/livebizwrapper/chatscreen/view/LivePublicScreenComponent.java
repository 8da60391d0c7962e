package com.yy.mobile.livebizwrapper.chatscreen.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yy.mobile.livebizwrapper.chatscreen.presenter.LivePublicScreenPresenter;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/** Stand-in for the live-biz wrapper's public-screen (chat) component: shows a PublicScreenListView its presenter fills. */
public class LivePublicScreenComponent extends Component<LivePublicScreenPresenter, LivePublicScreenComponent> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PublicScreenListView list = new PublicScreenListView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().onViewCreated((PublicScreenListView) view);
    }

    @Override
    public void onDestroyView() {
        getPresenter().onViewDestroyed();
        super.onDestroyView();
    }
}
