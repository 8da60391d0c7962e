/*
 * Turns full-screen swipes in the live room into UI changes, acting as the delegate of a
 * SwipeContentView. Horizontal drags move the channel content, or an anchor personal panel parked
 * off screen, and drive clear screen and the side menu. Vertical drags move a channel-change mask
 * and a SwipeSurfaceView cover. The swipe view calls getDragView, onScroll, onFling and
 * onScrollFinish. Each callback is handled here and then, in most paths, passed on to an optional
 * delegate set through setSwipeListener. State shared across callbacks includes autoSlide,
 * isBottomBtnClean and the cached mask; the clear-screen and slide-anchor flags are written to
 * ITouchCore and announced on RxBus.
 */
package com.yy.mobile.plugin.livebasebiz.touch;

import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.channel.hiidoStatistic.IHiddoStatisticChannelCore;
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.duowan.mobile.livebasebiz.event.ITouchClearScreen_EventArgs;
import com.duowan.mobile.livebasebiz.event.ITouchComponentClient_onSlideWorksFinished_EventArgs;
import com.duowan.mobile.main.kinds.Kinds;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.abtest.SlideToRightAbTest;
import com.yy.mobile.livebizwrapper.abtest.SlideToUpDownAbTest;
import com.yy.mobile.livebizwrapper.chatscreen.view.PublicScreenListView;
import com.yy.mobile.livebizwrapper.slidefunction.core.IBasicFunctionBehavior;
import com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onHideScreenElementsView_EventArgs;
import com.yy.mobile.livebizwrapper.slidefunction.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;
import com.yy.mobile.livebizwrapper.touch.ITouchCore;
import com.yy.mobile.livebizwrapper.touch.JoinChannelLock;
import com.yy.mobile.livebizwrapper.touch.VolumeBrightnessView;
import com.yy.mobile.livebizwrapper.touch.swipeloadingview.SwipeContentView;
import com.yy.mobile.livebizwrapper.touch.swipeloadingview.SwipeViewDelegate;
import com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread.CoverPosInfo;
import com.yy.mobile.livebizwrapper.touch.swipeloadingview.subthread.SwipeSurfaceView;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;

/**
 * 水平滑动 -> 向右打开侧边菜单, 向左清屏
 * 垂直滑动 -> 换台
 */
public class TouchComponent extends Component implements SwipeViewDelegate, MvpView, VideoPlayStatusListener {
    private static final String TAG = "TouchComponent";

    /**
     * Root of fragment_basic_touch, holding the swipe view, the volume/brightness view and the
     * surface view.
     */
    protected View mRootView = null;

    /**
     * Channel-change mask, found lazily by getSlideChannelMask and cached. It is the drag view for
     * TOP and BOTTOM, and it is set INVISIBLE after vertical swipes, on configuration change and
     * on view destroy.
     */
    protected View view;
    /**
     * Set once a fling hands the cover to the surface view, or once a CENTER-to-CENTER fling
     * resets it. While it is true, onScroll stops feeding finger positions to scrollSlide. Cleared
     * in onScrollFinish after a vertical switch, or after a finish that started at CENTER.
     */
    private boolean autoSlide = false;

    protected SwipeContentView swipeView;

    protected VolumeBrightnessView mBrightnessView;

    /**
     * Outside delegate; null means callbacks are handled here only.
     */
    protected SwipeViewDelegate mSwipeListener;

    private SwipeSurfaceView mSwipeSurfaceView;

    protected View content;

    /**
     * Looked up only when hitSlideAnchor is true; otherwise it stays null and getDragView(CENTER)
     * falls back to content.
     */
    protected View mAnchorPersonalFragment;

    /**
     * SlideToRight test result, read once in onCreate, before onCreateView needs it.
     */
    private boolean hitSlideAnchor = false;

    /**
     * Set from onHideScreenElementsView. While it is true, canAnchorFragmentShow is false, so a
     * button-driven hide takes the clear-screen path, and statistics report entry_type "1" instead
     * of "2".
     */
    private boolean isBottomBtnClean = false;


    public static TouchComponent newInstance() {
        TouchComponent fragment = new TouchComponent();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so play status can arrive before the view
        // exists; onPlayStatusChanged guards for that.
        VideoPlayStatusEventHandler.getInstance().addVideoPlayStatusListenerToHead(this);
        hitSlideAnchor = Kinds.of(SlideToRightAbTest.class).isHit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (container != null) {
            long time1 = System.currentTimeMillis();
            mRootView = inflater.inflate(R.layout.fragment_basic_touch, container, false);
            MLog.info(TAG, "inflate view time = " + (System.currentTimeMillis() - time1));
        }
        if (getActivity() != null) {
            // Taken from the activity, not this fragment's layout; it is the view moved sideways
            // when no anchor panel is in use.
            content = getActivity().findViewById(R.id.channel_content);
        }
        if (getActivity() != null && hitSlideAnchor) {
            mAnchorPersonalFragment = getActivity().findViewById(R.id.fragment_slide_anchor_personal);
            // Place the anchor fragment off screen to the left at first.
            if (mAnchorPersonalFragment != null && canAnchorFragmentShow()) {
                // One screen width to the left, the same offset translateXForABTest subtracts, so
                // a translation argument of 0 keeps the panel hidden.
                mAnchorPersonalFragment.setTranslationX(-ScreenUtil.getInstance().getWidthPixels());
                mAnchorPersonalFragment.setVisibility(View.VISIBLE);
            }
        }
        swipeView = mRootView.findViewById(R.id.swipe_loading);
        // Routes every swipe callback of the swipe view into this class.
        swipeView.setSwipeViewDelegate(this);
        mBrightnessView = mRootView.findViewById(R.id.volumeBrightness);
        // Volume/brightness gestures work only in landscape; onOrientationChanged keeps this in
        // step.
        mBrightnessView.setEnable(isLandScapeMode());

        // Must run after mBrightnessView is assigned, because it passes the tip container to that
        // view.
        initSwipeTipLayout();

        // A fresh view starts with the clear-screen flag off.
        CoreFactory.getCore(ITouchCore.class).setClearScreenSate(false);
        mSwipeSurfaceView = mRootView.findViewById(R.id.swipe_surface_view);

        if (Kinds.of(SlideToUpDownAbTest.class).isHit()) {
            initScreenScroll();
        }
        return mRootView;
    }

    /**
     * 与公屏联动
     */
    private void initScreenScroll() {
        if (getActivity() == null) {
            return;
        }
        // The chat list sends its touch events to this root view, so a drag that starts on the
        // chat list still reaches the swipe view; a cancel there becomes onDragCancel(0).
        PublicScreenListView pbView = getActivity().findViewById(R.id.basic_live_plugin_chat_screen);
        if (pbView != null) {
            pbView.setMEventListener(events -> {
                mRootView.dispatchTouchEvent(events);
                return null;
            });
            pbView.setMEventCancelListener(() -> {
                swipeView.onDragCancel(0);
                return null;
            });
        }
    }

    /**
     * Blocks only LEFT, the direction onScrollFinish treats as clear screen or the anchor panel;
     * the side menu (RIGHT) and the vertical directions are untouched.
     */
    public void disableSwipeToRight() {
        if (swipeView != null) {
            swipeView.disableDirection(SwipeContentView.Direction.LEFT);
        }
    }

    public void disableSwipeToRightOrLeft() {
        if (swipeView != null) {
            swipeView.disableDirection(SwipeContentView.Direction.LEFT);
            swipeView.disableDirection(SwipeContentView.Direction.RIGHT);
        }
    }

    /**
     * Blocks all four directions; only enableDirection calls or an orientation change turn any
     * back on.
     */
    public void disableSwipeAll() {
        if (swipeView != null) {
            swipeView.disableDirection(SwipeContentView.Direction.RIGHT);
            swipeView.disableDirection(SwipeContentView.Direction.LEFT);
            swipeView.disableDirection(SwipeContentView.Direction.TOP);
            swipeView.disableDirection(SwipeContentView.Direction.BOTTOM);
        }
    }

    /**
     * TOP and BOTTOM are the channel-switching directions.
     */
    public void disableSwipeChannel() {
        if (swipeView != null) {
            swipeView.disableDirection(SwipeContentView.Direction.TOP);
            swipeView.disableDirection(SwipeContentView.Direction.BOTTOM);
        }
    }

    public void enableSwipeChannel() {
        if (swipeView != null) {
            swipeView.enableDirection(SwipeContentView.Direction.TOP);
            swipeView.enableDirection(SwipeContentView.Direction.BOTTOM);
        }
    }

    /**
     * True if either vertical direction is on; false before the view exists.
     */
    public boolean isEnableSwipeChannel() {
        if (swipeView != null) {
            return swipeView.isEnable(SwipeContentView.Direction.TOP) || swipeView.isEnable(SwipeContentView.Direction.BOTTOM);
        } else {
            return false;
        }
    }

    /**
     * Disables LEFT, TOP and BOTTOM; RIGHT keeps whatever state it had.
     */
    public void onleSwipeToRight() {
        if (swipeView != null) {
            swipeView.disableDirection(SwipeContentView.Direction.LEFT);
            swipeView.disableDirection(SwipeContentView.Direction.TOP);
            swipeView.disableDirection(SwipeContentView.Direction.BOTTOM);
        }
    }

    /**
     * 获取用户拖动的 content.
     *
     * @param suggestSwipeDirection swipeContentView 希望滑动的 direction. 比如要从LEFT切换到CENTER.
     */
    @Override
    public View getDragView(SwipeContentView.Direction suggestSwipeDirection) {
        // For CENTER, the anchor panel is returned when it may show, otherwise the content.
        // onScroll moves this view sideways for LEFT and horizontal CENTER drags, and resets it
        // for RIGHT. TOP and BOTTOM get the mask, which may be null. Any other direction yields
        // null.
        switch (suggestSwipeDirection) {
            case CENTER:
                if (canAnchorFragmentShow() && mAnchorPersonalFragment != null) {
                    return mAnchorPersonalFragment;
                } else {
                    return content;
                }
            case RIGHT:
            case LEFT:
                return content;
            case BOTTOM:
            case TOP:
                return getSlideChannelMask();
            default:
                if (mSwipeListener != null) {
                    mSwipeListener.getDragView(suggestSwipeDirection);
                }
                break;
        }
        return null;
    }

    /**
     * 动作输出.
     *
     * @param from  来源 direction
     * @param to    输出 direction
     * @param speed 速度
     */
    @Override
    public void onFling(SwipeContentView.Direction from, SwipeContentView.Direction to, int speed) {
        MLog.info(TAG, "liveTemplateActivity.onFling " + " fromDirection:" + from + " toDirection：" + to);
        // A direction change opens the side menu only when the target is RIGHT.
        if (from != to) {
            switch (to) {
                // 向右滑, 打开侧边栏
                case RIGHT:
                    showLiveMenu();
                    break;
            }
        }
        if (to == SwipeContentView.Direction.BOTTOM || to == SwipeContentView.Direction.TOP) {
            // Code 1 is BOTTOM and 2 is TOP, the same codes onScroll passes in CoverPosInfo.
            int dir = to == SwipeContentView.Direction.BOTTOM ? 1 : 2;
            mSwipeSurfaceView.autoSlide(speed, dir);
            JoinChannelLock.INSTANCE.setLockAndTimeOut(3L);
            // From now on the surface view animates by itself and finger positions in onScroll are
            // ignored.
            autoSlide = true;
        }

        // A fling that ends where it began returns the cover to rest, once per gesture.
        if (from == SwipeContentView.Direction.CENTER && to == SwipeContentView.Direction.CENTER) {
            if (!autoSlide) {
                mSwipeSurfaceView.resetCover();
                autoSlide = true;
            }
        }
        if (mSwipeListener != null) {
            mSwipeListener.onFling(from, to, speed);
        }
    }

    /**
     * 打开侧边栏
     */
    protected void showLiveMenu() {
        // Opens the side component, then sends a channel statistic carrying the current template
        // id.
        CoreFactory.getCore(IBasicFunctionCore.class).showSlideComponent();

        Property property = new Property();
        property.putString("key2", ChannelApi.Factory.get().getTemplateId());
        CoreFactory.getCore(IHiddoStatisticChannelCore.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51009", "0003", property);
    }

    /**
     * Offsets by the screen width only when the anchor panel is in use. With a 1080 px screen, an
     * argument of 200 gives -880, showing 200 px of the panel; an argument of 0 gives -1080, fully
     * hidden. Otherwise the content moves by exactly the argument.
     */
    private float translateXForABTest(int x) {
        return canAnchorFragmentShow() ? x - ScreenUtil.getInstance().getWidthPixels() : x;
    }

    /**
     * 位移输出.
     * translate view should move. 实现全屏手势识别.
     *
     * @param startDirection   起始方向
     * @param currentDirection 实际方向
     * @param x                position
     * @param y                position
     * @param percent          percent for alpha
     * @param isVerticalScroll 是否纵向滑动
     */
    @Override
    public void onScroll(
            SwipeContentView.Direction startDirection,
            SwipeContentView.Direction currentDirection,
            int x,
            int y,
            float percent,
            boolean isVerticalScroll) {
        MLog.debug(TAG, "onScroll toPosition:" + currentDirection + " from Position:"
                + startDirection + ",   tx:" + x);
        if (!checkActivityValid())
            return;

        // Any drag touching LEFT slides the CENTER drag view by -x and fades the basic function
        // layer by percent.
        if (startDirection == SwipeContentView.Direction.LEFT || currentDirection == SwipeContentView.Direction.LEFT) {
            View view = getDragView(SwipeContentView.Direction.CENTER);
            if (view != null) {
                view.setTranslationX(translateXForABTest(-x));
            }

            if (getRoot() != null) {
                // The fade is applied through the BasicFunctionComponent found on the root
                // component, if present.
                IBasicFunctionBehavior behavior = (IBasicFunctionBehavior) getRoot().findComponent(BasicFunctionComponent.class);
                if (behavior != null) {
                    behavior.transformSwipeAlpha(percent);
                }
            }
        } else if (startDirection == SwipeContentView.Direction.TOP || currentDirection == SwipeContentView.Direction.TOP) {
            MLog.debug(TAG, "onScrollDFJKDSFSF to top: x:%d, y:%d", x, y);
            if (!autoSlide) {
                // The TOP cover position is the drag distance, abs(y), tagged with code 2.
                mSwipeSurfaceView.scrollSlide(new CoverPosInfo(Math.abs(y), 2));
            }
        } else if (startDirection == SwipeContentView.Direction.BOTTOM || currentDirection == SwipeContentView.Direction.BOTTOM) {
            MLog.debug(TAG, "onScrollDFJKDSFSF to bottom: x:%d, y:%d", x, y);
            if (!autoSlide) {
                // The BOTTOM cover position is counted from the bottom edge. For example, height
                // 2000 and y 500 give 1500.
                int height = mSwipeSurfaceView.getMeasuredHeight() - y;
                mSwipeSurfaceView.scrollSlide(new CoverPosInfo(height, 1));
            }
        } else if (currentDirection == SwipeContentView.Direction.CENTER && startDirection == SwipeContentView.Direction.RIGHT) {
            // 从右侧回到中间时不做处理
        } else if (currentDirection == SwipeContentView.Direction.RIGHT) {
            // At RIGHT, the CENTER view goes back to its rest offset: -width for the anchor panel,
            // 0 for the content. The fade is also reset to 0.
            View view = getDragView(SwipeContentView.Direction.CENTER);
            if (view != null) {
                //做视觉差
                view.setTranslationX(translateXForABTest(0));
            }
            if (getRoot() != null) {
                IBasicFunctionBehavior behavior = (IBasicFunctionBehavior) getRoot().findComponent(BasicFunctionComponent.class);
                if (behavior != null) {
                    behavior.transformSwipeAlpha(0);
                }
            }
        } else if (startDirection == SwipeContentView.Direction.CENTER && currentDirection == SwipeContentView.Direction.CENTER) {
            //如果是同级目录，只检查上下，不改变 direction
            if (isVerticalScroll) {//纵向滑动
                // The mask enters from the edge on the drag side. With height 2000, y = 300 gives
                // 1700 (below the screen by 1700), and y = -300 gives -1700 (above).
                View view = getDragView(SwipeContentView.Direction.BOTTOM);
                if (view != null) {
                    int height = 0;
                    if (y > 0) {
                        height = view.getMeasuredHeight() - y;
                    } else {
                        height = -view.getMeasuredHeight() - y;
                    }
                    view.setTranslationY(height);
                }
            } else {
                // Same as the LEFT branch: slide by -x and fade by percent.
                View view = getDragView(SwipeContentView.Direction.CENTER);
                if (view != null) {
                    //做视觉差
                    view.setTranslationX(translateXForABTest(-x));
                }
                if (getRoot() != null) {
                    IBasicFunctionBehavior behavior = (IBasicFunctionBehavior) getRoot().findComponent(BasicFunctionComponent.class);
                    if (behavior != null) {
                        behavior.transformSwipeAlpha(percent);
                    }
                }
            }
        }
        // Forwarded after local handling, with unchanged arguments.
        if (mSwipeListener != null) {
            mSwipeListener.onScroll(startDirection, currentDirection, x, y, percent, isVerticalScroll);
        }
    }



    /**
     * 判断主播个人页 Fragment 是否可以显示.
     * */
    private boolean canAnchorFragmentShow() {
        // All four conditions must hold: test hit, portrait, entertainment scene, and the hide was
        // not triggered by the button.
        return hitSlideAnchor
                && !isLandScapeMode()
                && ViewingRoomApi.Factory.get().getCurrentScene() == BaseViewScene.ENTERTAINMENT
                && !isBottomBtnClean;
    }

    /**
     * 滑动结束.
     *
     * @param from    起始 direction
     * @param current 当前 direction
     */
    @Override
    public void onScrollFinish(SwipeContentView.Direction from, SwipeContentView.Direction current) {
        MLog.info(TAG, "liveTemplateActivity.onScrollFinish  fromDirection:" + from + " toDirection：" + current);
        // A null start is ignored entirely; nothing is forwarded and isBottomBtnClean is not
        // reset.
        if (from == null) {
            return;
        }
        if (from != current) {
            if (current == SwipeContentView.Direction.TOP || current == SwipeContentView.Direction.BOTTOM) {
                if (swipeView != null) {
                    // After a vertical switch, the swipe view snaps back to CENTER without
                    // animation, so the next swipe starts from center. The mask and cover are then
                    // hidden and autoSlide cleared.
                    swipeView.flingToDirection(current, SwipeContentView.Direction.CENTER, 0, false);
                }
                MLog.info(TAG, "onScrollFinish: hide loading view");

                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
                MLog.info(TAG, "onScrollFinish: hide mSwipeSurfaceView");
                mSwipeSurfaceView.hideCover();
                autoSlide = false;
            } else if (current == SwipeContentView.Direction.RIGHT) {
                if (swipeView != null) {
                    // Nothing stays at RIGHT: the swipe view returns to CENTER at once; the side
                    // menu is shown by onFling.
                    swipeView.flingToDirection(current, SwipeContentView.Direction.CENTER, 0, false);
                }
            } else if (current == SwipeContentView.Direction.LEFT) {
                // With the anchor panel in use, LEFT means the panel is open. The method records
                // that, posts the slide-finished event, sends the statistic and returns, skipping
                // the delegate and the isBottomBtnClean reset.
                if (canAnchorFragmentShow()) {
                    CoreFactory.getCore(ITouchCore.class).setSlideAnchorState(true);
                    RxBus.getDefault().post(new ITouchComponentClient_onSlideWorksFinished_EventArgs());
                    Property property51001Body = new Property();
                    property51001Body.putString("show_type", "740");
                    property51001Body.putString("entry_type", isBottomBtnClean ? "1" : "2");
                    CoreFactory.getCore(IHiddoStatisticChannelCore.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0040", property51001Body);

                    return;
                }
                // Otherwise LEFT means clear screen. The flag is set, a statistic is sent whose
                // event id depends on orientation, and the true event is posted.
                CoreFactory.getCore(ITouchCore.class).setClearScreenSate(true);
                Property property = new Property();
                property.putString("entry_type", isBottomBtnClean ? "1" : "2");
                if (isLandScapeMode()) {
                    //整个横屏时使用这条流程展示清屏
                    CoreFactory.getCore(IHiddoStatisticChannelCore.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0047", property);
                } else {
                    CoreFactory.getCore(IHiddoStatisticChannelCore.class).sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0040", property);
                }
                RxBus.getDefault().post(new ITouchClearScreen_EventArgs(true));
            } else if (from == SwipeContentView.Direction.LEFT && current == SwipeContentView.Direction.CENTER) {
                // Returning from LEFT closes the panel when it is in use. Otherwise it restores
                // the screen elements and posts the false event.
                if (canAnchorFragmentShow()) {
                    CoreFactory.getCore(ITouchCore.class).setSlideAnchorState(false);
                    return;
                }
                isBottomBtnClean = false;
                CoreFactory.getCore(ITouchCore.class).setClearScreenSate(false);
                RxBus.getDefault().post(new ITouchClearScreen_EventArgs(false));
            }
        } else if (from == SwipeContentView.Direction.BOTTOM || from == SwipeContentView.Direction.TOP) {
            // A vertical drag released where it began only hides the mask; the cover is left as it
            // is.
            MLog.info(TAG, "else onScrollFinish: hide loading view");

            if (view != null) {

                view.setVisibility(View.INVISIBLE);
            }
        } else if (from == SwipeContentView.Direction.CENTER) {
            // A gesture finished at CENTER lets the next drag drive the cover again.
            autoSlide = false;
        }
        if (mSwipeListener != null) {
            mSwipeListener.onScrollFinish(from, current);
        }
        // Each finish that gets this far forgets whether the button triggered the hide.
        isBottomBtnClean = false;
    }

    @Override
    public void advancedChannel(SwipeContentView.Direction from, SwipeContentView.Direction to) {
        if (mSwipeListener != null) {
            mSwipeListener.advancedChannel(from, to);
        }
    }

    /**
     * Acts only for type 2 with isMaxQueue false in the SOCIAL scene, showing a toast that this
     * room does not support clear screen.
     */
    public void swipeDirection(int type, boolean isMaxQueue) {
        MLog.debug(TAG, "swipeDirection");
        if (type == 2 && !isMaxQueue) {
            IViewScene scene = ViewingRoomApi.Factory.get().getCurrentScene();
            if (scene == BaseViewScene.SOCIAL) {
                SingleToastUtil.showToast("该直播间暂时不支持清屏哦");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, matching the registration in onCreate.
        VideoPlayStatusEventHandler.getInstance().removeVideoPlayStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        // Both ITouchCore flags are cleared so the state does not outlive this view.
        CoreFactory.getCore(ITouchCore.class).setClearScreenSate(false);
        CoreFactory.getCore(ITouchCore.class).setSlideAnchorState(false);
    }

    /**
     * The ViewStub is inflated on the first call. Afterwards the stub is gone from the hierarchy,
     * so only the cached mask is used. Returns null while checkActivityValid fails.
     */
    private View getSlideChannelMask() {
        if (!checkActivityValid())
            return null;
        ViewStub viewStub = getActivity().findViewById(R.id.viewstud_loading);
        if (viewStub != null) {
            viewStub.inflate();
        }

        if (view == null) {
            view = (View) getActivity().findViewById(R.id.view_change_channel_mask);

        }

        return view;
    }

    private void initSwipeTipLayout() {

        // The tip stub is inflated once; its container is then given to the volume/brightness view
        // for its hints.
        ViewStub viewStub = getActivity().findViewById(R.id.swipe_control_tip);
        if (viewStub != null) {
            viewStub.inflate();
        }
        if (mBrightnessView != null) {

            mBrightnessView.setTipContainer(getActivity().findViewById(R.id.swipe_control_tip_container));
        }
    }

    /**
     * For TOP it shows the bottom hint and its text and hides the top ones; for BOTTOM it does the
     * reverse. Nothing changes if the matching hint is already visible, so a running animation is
     * not restarted. Both hint views must exist.
     */
    protected void switchMask(SwipeContentView.Direction swipeDirection, View maskView) {
        if (maskView == null) {
            return;
        }
        View iv_hint_bottom = maskView.findViewById(R.id.iv_hint_bottom);
        View iv_hint_top = maskView.findViewById(R.id.iv_hint_top);
        if (iv_hint_bottom != null && iv_hint_top != null) {
            if (maskView.getVisibility() != View.VISIBLE) {
                maskView.setVisibility(View.VISIBLE);
            }


            if (swipeDirection == SwipeContentView.Direction.TOP) {

                if (iv_hint_bottom.getVisibility() != View.VISIBLE) {

                    ImageView hintBottom = (ImageView) maskView.findViewById(R.id.iv_hint_bottom);
                    hintBottom.setVisibility(View.VISIBLE);
                    startHintAnimation(hintBottom);
                    maskView.findViewById(R.id.iv_hint_bottom_text).setVisibility(View.VISIBLE);
                    maskView.findViewById(R.id.iv_hint_top).setVisibility(View.INVISIBLE);
                    maskView.findViewById(R.id.iv_hint_top_text).setVisibility(View.INVISIBLE);

                }

            } else if (swipeDirection == SwipeContentView.Direction.BOTTOM) {

                if (iv_hint_top.getVisibility() != View.VISIBLE) {

                    ImageView hintTop = (ImageView) maskView.findViewById(R.id.iv_hint_top);
                    hintTop.setVisibility(View.VISIBLE);
                    startHintAnimation(hintTop);
                    maskView.findViewById(R.id.iv_hint_top_text).setVisibility(View.VISIBLE);
                    maskView.findViewById(R.id.iv_hint_bottom).setVisibility(View.INVISIBLE);
                    maskView.findViewById(R.id.iv_hint_bottom_text).setVisibility(View.INVISIBLE);

                }

            }

        }
    }


    private void startHintAnimation(ImageView iv) {
        iv.setImageResource(R.drawable.anim_ylink_swipe);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv.getDrawable();
        // Started only when not already running.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (swipeView != null) {
            // Landscape turns off channel switching; portrait turns it back on, regardless of an
            // earlier disableSwipeChannel call.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                swipeView.disableDirection(SwipeContentView.Direction.BOTTOM);
                swipeView.disableDirection(SwipeContentView.Direction.TOP);
            } else {
                swipeView.enableDirection(SwipeContentView.Direction.BOTTOM);
                swipeView.enableDirection(SwipeContentView.Direction.TOP);
            }
        }
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
            /* 针对派对房模板 特殊需要 显示背景图 */
        if (ViewingRoomApi.Factory.get().getCurrentScene() == BaseViewScene.PARTY) {
            if (content != null) {
                content.setVisibility(isLandscape ? View.INVISIBLE : View.VISIBLE);
            }
        }
        if (mBrightnessView != null) {

            mBrightnessView.setEnable(isLandscape);
        }
        // The panel is visible only in portrait in the entertainment scene, and GONE otherwise.
        if (mAnchorPersonalFragment != null) {
            mAnchorPersonalFragment.setVisibility(!isLandscape
                    && ViewingRoomApi.Factory.get().getCurrentScene() == BaseViewScene.ENTERTAINMENT
                    ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 让 swipeContentView 从 from 滑动到 current.
     *
     * @param from    起始 direction
     * @param current 目标 direction
     * @param smooth  是否使用动画
     */
    public void smoothScrollTo(SwipeContentView.Direction from, SwipeContentView.Direction current, boolean smooth) {
        // A null direction does nothing; speed 0 is passed, and smooth chooses animation.
        if (current == null || from == null) {
            return;
        }
        if (swipeView != null) {
            swipeView.flingToDirection(from, current, 0, smooth);
        }
    }

    /**
     * Replaces any earlier delegate; null stops forwarding.
     */
    public void setSwipeListener(SwipeViewDelegate delegate) {
        this.mSwipeListener = delegate;
    }


    @BusEvent
    public void onShowScreenElementsView(IBasicFunctionClient_onShowScreenElementsView_EventArgs v) {
        MLog.info(TAG, "onShowScreenElementsView");
        // Brings the screen elements back with an animated LEFT-to-CENTER move.
        smoothScrollTo(SwipeContentView.Direction.LEFT, SwipeContentView.Direction.CENTER, true);
    }

    @BusEvent
    public void onHideScreenElementsView(IBasicFunctionClient_onHideScreenElementsView_EventArgs v) {
        MLog.info(TAG, "onHideScreenElementsView");
        // Animates to LEFT, then records whether the hide came from the button via v.isClean.
        smoothScrollTo(SwipeContentView.Direction.CENTER, SwipeContentView.Direction.LEFT, true);
        isBottomBtnClean = v.isClean;
    }

    public void onPlayStatusChanged(VideoPlayInfo videoPlayInfo, VideoPlayStatus status) {
        // The cover is hidden once playback reaches PLAYING. The null check covers calls that
        // arrive before onCreateView.
        if (VideoPlayStatus.PLAYING.equals(status)) {
            if (mSwipeSurfaceView == null)
                return;
            mSwipeSurfaceView.hideCover();
        }
    }

    /**
     * 派对房横屏且处于清屏状态时返回 true
     */
    private boolean isForbiddenScreenHorizon() {
        // True only in landscape, in the party scene, with the clear-screen flag set.
        boolean isLandscape = getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isParty = ViewingRoomApi.Factory.get().getCurrentScene() == BaseViewScene.PARTY;
        return isLandscape && isParty && CoreFactory.getCore(ITouchCore.class).getClearScreenSate();
    }

    /**
     * Event binder created on first bind and reused on later binds.
     */
    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new TouchComponent$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

}
