package com.duowan.mobile.basemedia.watchlive.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;

/** Stand-in for the host app's live-room activity: builds a viewing room of the class kept by ViewingRoomApi and drives it. */
public class LiveTemplateActivity extends FragmentActivity implements IViewingRoom {
    private DLViewingRoom mViewingRoom;

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    public DLViewingRoom getViewingRoom() {
        return mViewingRoom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewingRoom = ViewingRoomApi.Factory.get().createRoom(this);
        mViewingRoom.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewingRoom.onStop();
    }

    @Override
    protected void onDestroy() {
        mViewingRoom.onDestroy();
        super.onDestroy();
    }
}
