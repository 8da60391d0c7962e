package com.yy.mobile.livebizwrapper.chatscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stand-in for the live-biz wrapper's PublicScreenListView: the public-screen list; hands its touches to listeners. */
public class PublicScreenListView extends RecyclerView {
    private Function1<MotionEvent, Unit> mEventListener;
    private Function0<Unit> mEventCancelListener;

    public PublicScreenListView(Context context) {
        super(context);
    }

    public PublicScreenListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMEventListener(Function1<MotionEvent, Unit> listener) {
        mEventListener = listener;
    }

    public void setMEventCancelListener(Function0<Unit> listener) {
        mEventCancelListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL && mEventCancelListener != null) {
            mEventCancelListener.invoke();
        } else if (mEventListener != null) {
            mEventListener.invoke(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
