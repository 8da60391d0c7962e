/*
 * Overlay fragment with a show-screen-elements button and a leave-channel button, plus a
 * turn-to-portrait view used by subclasses. onCreateView inflates the layout, wires the clicks,
 * and schedules a check of the touch core's clear-screen state after 1500 ms. It also places the
 * leave button according to whether the top channel has official program info. Afterwards,
 * ITouchClearScreen bus events show or hide both buttons, and transformSwipeAlpha fades them
 * during a swipe. The show and hide helpers pair visibility with image alpha 255 or 0, so a later
 * fade starts from a known alpha.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.duowan.mobile.livebasebiz.event.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.micaudience.IMicAudienceCore;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore;
import com.yy.mobile.livebizwrapper.officialchannel.OfficialInfo;
import com.yy.mobile.livebizwrapper.slidefunction.core.IBasicFunctionBehavior;
import com.yy.mobile.livebizwrapper.touch.ITouchCore;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.channel.ChannelState;

import io.reactivex.disposables.CompositeDisposable;

public class BasicFunctionComponent extends Component implements IBasicFunctionBehavior {
    private static final String TAG = "BasicFunctionComponent";
    /**
     * Protected so subclasses can change visibility and listeners after onCreateView assigns it.
     */
    protected ImageView imgShowScreenElements;
    protected ImageView imgLeaveChannel;
    /**
     * Assigned here but only used by subclasses for landscape.
     */
    protected ImageView mTurnToPortraitView;
    private View rootView;
    /**
     * Stays 0 until a context is available; transformSwipeAlpha does nothing while it is 0.
     */
    private int screenWidth = 0;
    /**
     * Cleared in onDestroyView.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    public static BasicFunctionComponent newInstance() {
        BasicFunctionComponent basicFunctionComponent = new BasicFunctionComponent();
        return basicFunctionComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class's returned view is discarded; this method returns its own inflated
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);
        long time1 = System.currentTimeMillis();
        rootView = inflater.inflate(R.layout.fragment_basic_function, container, false);
        MLog.info(TAG, "inflate view time = " + (System.currentTimeMillis() - time1));
        imgShowScreenElements = (ImageView) rootView.findViewById(R.id.img_show_screen_elements);
        imgShowScreenElements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a channel statistic for the current uid, then asks the basic-function
                // core to show the screen elements.
                CoreFactory.getCore(IHiddoStatisticChannelCore.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0058");
                CoreFactory.getCore(IBasicFunctionCore.class).showScreenElementsView();
            }
        });
        //横屏下显示用
        mTurnToPortraitView = (ImageView) rootView.findViewById(R.id.img_turn_to_portrait);
        // Needs imgShowScreenElements, so it must stay after that lookup.
        setNewStyleUi();
        //延时按清屏状态显示或隐藏按钮
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CoreFactory.getCore(ITouchCore.class).getClearScreenSate()) {
                    showImgShowScreenElements();
                    showImgLeaveChannel();
                } else {
                    hideImgShowScreenElements();
                    hideImgLeaveChannel();
                }
            }
        }, 1500);

        imgLeaveChannel = (ImageView) rootView.findViewById(R.id.img_leave_channel);
        // The layout may lack this view, so every later use null-checks it.
        if (imgLeaveChannel != null) {
            imgLeaveChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MLog.info(TAG, "click imgLeaveChannel");
                    CoreFactory.getCore(IMicAudienceCore.class).preLeaveChannel();
                }
            });
        }
        // With no context screenWidth stays 0, which disables swipe fading until a configuration
        // change measures it.
        if (getContext() != null) {
            screenWidth = ResolutionUtils.getScreenWidth(getContext());
        }
        showProgramInfoComponent();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }


    private void setNewStyleUi() {
        imgShowScreenElements.setImageResource(R.drawable.ico_cls_new);
    }

    /**
     * Places the leave button: top margin 21 dp when the current top channel has official program
     * info, 9 dp when it has none.
     */
    private void showProgramInfoComponent() {
        // Returns early without an active activity, leaving the layout margins unchanged.
        if (!checkActivityValid()) {
            return;
        }
        // 按是否有节目预告调整离开按钮位置
        if (ChannelApi.Factory.get() != null && ChannelApi.Factory.get().getChannelState() == ChannelState.In_Channel) {
            try {
                if (ChannelApi.Factory.get().getCurrentChannelInfo() != null && ChannelApi.Factory.get().getCurrentChannelInfo().topSid > 0) {
                    final IChannelOfficialInfoCore channelOfficialInfoCore = CoreFactory.getCore(IChannelOfficialInfoCore.class);
                    OfficialInfo officialInfo = channelOfficialInfoCore.getOfficialProgramInfo(ChannelApi.Factory.get().getCurrentChannelInfo().topSid);
                    if (officialInfo != null) {

                        if (imgLeaveChannel != null) {
                            RelativeLayout.LayoutParams leftMarginLayoutParams = (RelativeLayout.LayoutParams) imgLeaveChannel.getLayoutParams();
                            leftMarginLayoutParams.topMargin = (int) ResolutionUtils.convertDpToPixel(21, getContext());
                            imgLeaveChannel.setLayoutParams(leftMarginLayoutParams);
                        }
                    } else {
                        if (imgLeaveChannel != null) {
                            RelativeLayout.LayoutParams leftMarginLayoutParams = (RelativeLayout.LayoutParams) imgLeaveChannel.getLayoutParams();
                            leftMarginLayoutParams.topMargin = (int) ResolutionUtils.convertDpToPixel(9, getContext());
                            imgLeaveChannel.setLayoutParams(leftMarginLayoutParams);

                        }

                    }
                }
            } catch (Throwable e) {
                // Any failure, including the cast to RelativeLayout params, is logged and the
                // margin is left as it was.
                MLog.error(TAG, "[ShowProgramInfoComponent] error!", e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @BusEvent
    public void onSwipeLandScape(ITouchClearScreen_EventArgs busEventArgs) {
        // getCleanSceen true shows both buttons; false hides them.
        if (!busEventArgs.getCleanSceen()) {
            hideImgShowScreenElements();
            hideImgLeaveChannel();
        } else {
            showImgShowScreenElements();
            showImgLeaveChannel();
        }
    }


    /**
     * Alpha is reset to 255 so a button faded to 0 by a swipe becomes fully visible again.
     */
    public void showImgShowScreenElements() {
        if (imgShowScreenElements != null) {
            updateViewAlpha(imgShowScreenElements, 255);
            imgShowScreenElements.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Alpha 0 together with GONE means a later swipe fade starts from transparent.
     */
    private void hideImgShowScreenElements() {
        if (imgShowScreenElements != null) {
            updateViewAlpha(imgShowScreenElements, 0);
            imgShowScreenElements.setVisibility(View.GONE);
        }
    }

    public void showImgLeaveChannel() {

        if (imgLeaveChannel != null) {
            updateViewAlpha(imgLeaveChannel, 255);
            imgLeaveChannel.setVisibility(View.VISIBLE);
        }
    }

    private void hideImgLeaveChannel() {
        if (imgLeaveChannel != null) {
            updateViewAlpha(imgLeaveChannel, 0);
            imgLeaveChannel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any error from super or from measuring the width is logged rather than thrown.
        try {
            super.onConfigurationChanged(newConfig);
            if (getContext() != null) {
                // Width is measured again because rotation changes it.
                screenWidth = ResolutionUtils.getScreenWidth(getContext());
            }
        } catch (Throwable e) {
            MLog.error(TAG, "onConfigurationChanged error", e);
        }

    }

    /**
     * Maps factor to an image alpha of 0 to 255 and applies it to both buttons, making them
     * visible first. Example: 0.5 gives (int)127.5 = 127. A factor of 1.2 gives 306, which is out
     * of range and ignored. Nothing happens unless both buttons exist.
     */
    @Override
    public void transformSwipeAlpha(float factor) {
        if (screenWidth > 0) {
            int alpha = (int) (factor * 255);
            if (imgShowScreenElements != null && imgLeaveChannel != null
                    && alpha >= 0 && alpha <= 255) {
                if (imgShowScreenElements.getVisibility() != View.VISIBLE) {
                    imgShowScreenElements.setVisibility(View.VISIBLE);
                }

                if (imgLeaveChannel.getVisibility() != View.VISIBLE) {
                    imgLeaveChannel.setVisibility(View.VISIBLE);
                }
                try {
                    // Below API 16 the int setAlpha is used; from 16 on, setImageAlpha is used.
                    // Both take the same 0 to 255 value.
                    if (Build.VERSION.SDK_INT < 16) {
                        imgShowScreenElements.setAlpha(alpha);
                        imgLeaveChannel.setAlpha(alpha);
                    } else {
                        imgShowScreenElements.setImageAlpha(alpha);
                        imgLeaveChannel.setImageAlpha(alpha);
                    }
                } catch (Throwable e) {
                    MLog.error(TAG, "Empty Catch on transformSwipeAlpha", e);
                }
            }
        } else {
            MLog.error(TAG, "Empty Catch on transformSwipeAlpha screenWidth <0");
        }
    }

    /**
     * A null view or an alpha outside 0 to 255 is ignored without logging.
     */
    public void updateViewAlpha(ImageView view, int alpha) {
        if (view != null && alpha >= 0 && alpha <= 255) {

            try {
                if (Build.VERSION.SDK_INT < 16) {
                    view.setAlpha(alpha);
                } else {
                    view.setImageAlpha(alpha);
                }
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    }

    /**
     * EventBinder
     */
    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; repeat binds are ignored by the binder itself.
        if (mEventBinder == null) {
            mEventBinder = new BasicFunctionComponent$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            // Stops delivery of clear-screen events to this component.
            mEventBinder.unBindEvent();
        }
    }
}
