package com.duowan.mobile.basemedia.api.template;

import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom;
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;

/** Stand-in for the host app's ViewingRoomApi: keeps the viewing-room class plug-ins upgrade to and the current room. */
public class ViewingRoomApi {
    private Class<? extends DLViewingRoom> mRoomClz = DLViewingRoom.class;
    private DLViewingRoom mCurrentRoom;

    public static class Factory {
        private static final ViewingRoomApi INSTANCE = new ViewingRoomApi();

        public static ViewingRoomApi get() {
            return INSTANCE;
        }
    }

    public void upgradeRoomClz(Class<? extends DLViewingRoom> roomClz) {
        mRoomClz = roomClz;
    }

    public Class<? extends DLViewingRoom> getRoomClz() {
        return mRoomClz;
    }

    /** Builds a room of the kept class on parent; it becomes the current room. */
    public DLViewingRoom createRoom(IViewingRoom parent) {
        try {
            mCurrentRoom = mRoomClz.getConstructor(IViewingRoom.class).newInstance(parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return mCurrentRoom;
    }

    public DLViewingRoom getCurrentRoom() {
        return mCurrentRoom;
    }

    public IViewScene getCurrentScene() {
        return mCurrentRoom == null ? null : mCurrentRoom.getCurrentScene();
    }
}
