package com.duowan.mobile.basemedia.watchlive.activity;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for the host app's IViewingRoom: what a viewing room is built on (the live-room activity). */
public interface IViewingRoom {
    FragmentActivity getActivity();
}
