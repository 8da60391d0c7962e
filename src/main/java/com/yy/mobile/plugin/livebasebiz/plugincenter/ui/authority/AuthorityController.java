/*
 * Shows a bottom-anchored popup dialog with two tabs of user-authority data and keeps the tabs in
 * step with bus events. When its view is created it asks AuthorityUtil for the user list. The
 * first success event attaches the pager adapter, which builds AddUserFragment and
 * AuthorityFragment. Later events toggle the loading, reload and cancel views, reload the list, or
 * fill user details held by IPluginCenterCore. The static isShow and isClose flags are shared with
 * other code. Dismissing resets both flags and clears the core's data.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.authority;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_getOwUserSuccess_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_goToAddUserTab_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onCancelClick_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onGetOwUserError_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onOwRightChange_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsersError_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_onSetOwUsers_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_refreshUI_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_setCancelViewState_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_setViewPagerIndex_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginInfo;
import com.yy.mobile.plugin.livebasebiz.plugincenter.AuthorityUtil;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.widget.FixedTouchViewPager;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.pager.FixedFragmentStatePagerAdapter;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.garvato.core.user.Gender;
import com.garvato.core.user.UserInfo;

import java.util.List;

public class AuthorityController extends PopupComponent implements EventCompat {
    public static final String TAG = "AuthorityController";
    /**
     * With two pages and a limit of one, the page next to the current one is kept alive, so both
     * tab fragments stay created once built.
     */
    public static final int OFFSCREEN_LIMIT = 1;
    /**
     * Height in dp used only in portrait; onCreateDialog converts it to pixels.
     */
    public static final float COMPONRNT_HEIGHT = 334.0F;
    /**
     * Static, so the values outlive any single dialog; onDismiss sets isShow to false and isClose
     * back to true.
     */
    public static boolean isShow = false;

    /**
     * Read by the back button: while false on tab 0, a back press stays inside the add-user flow
     * instead of closing.
     */
    public static boolean isClose = true;
    private boolean hasDimBehind = false;
    /**
     * Position of the selected tab, written by mPageListener and used as the starting page in
     * setNavList and by the back button.
     */
    private int index = 0;

    /**
     * Ensures setNavList runs only on the first successful list response for this instance.
     */
    private boolean firstTime = true;

    private String[] navList;

    private FixedTouchViewPager mViewPager;
    private PagerSlidingTabStrip mPagerSliding;

    private AuthorityController.AuthorityPagerAdapter mAdapter;

    private LinearLayout cancel;

    private LinearLayout reload;
    private LinearLayout loading;

    /**
     * Remembers whether the cancel view was visible on tab 1 when the user moved to tab 0, so it
     * can be shown again on return.
     */
    private boolean isShowCancel = false;

    public AuthorityController(){
        // Adapter page count and titles come from this array; positions 0 and 1 map to the two
        // fragments in getItem.
        navList = new String[] {"可添加用户","已有权限用户"};
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen theme gives a plain base window; onCreateDialog then sizes and places it.
        this.setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Landscape fills the screen; portrait uses the fixed height, e.g. 334 dp at density 3.0
        // gives about 1002 px.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            int height = DimenConverter.dip2px(this.getActivity(), COMPONRNT_HEIGHT);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        }

        // When dimming is enabled the content behind is darkened by 55%; otherwise the flag is
        // cleared explicitly so nothing behind is dimmed.
        if (hasDimBehind) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.55F;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return dialog;
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any failure while inflating or wiring views is logged and null is returned; a Fragment
        // with no view skips onViewCreated, so no list request is sent.
        try {
            View view = inflater.inflate(R.layout.interaction_authority_layout, container);
            view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: on tab 0 with isClose false, the first press posts goToAddUserTab
                    // and sets isClose to true, and a second press dismisses.
                    if (!isClose && index == 0) {
                        RxBus.getDefault().post(new IPluginCenterClient_goToAddUserTab_EventArgs());
                        isClose = true;
                    } else {
                        AuthorityController.this.dismiss();
                    }
                }
            });
            cancel = (LinearLayout) view.findViewById(R.id.authority_cancel);
            reload = (LinearLayout) view.findViewById(R.id.need_reload);
            loading = (LinearLayout) view.findViewById(R.id.layout_loading);
            reload.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.error_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry: the result arrives later through getOwUserSuccess or
                    // onGetOwUserError, which hide loading again.
                    AuthorityUtil.requestGetOwUserList();
                    reload.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel view hides itself before posting the cancel event;
                    // setCancelViewState can show it again.
                    cancel.setVisibility(View.INVISIBLE);
                    RxBus.getDefault().post(new IPluginCenterClient_onCancelClick_EventArgs());
                }
            });
            initPagerSlidingTab(view);
            return view;
        } catch (Throwable throwable) {
            MLog.error("AuthorityController", throwable.getMessage());
            return null;
        }

    }

    /**
     * Only styles the tab strip; the adapter is attached later in setNavList, once data has
     * loaded.
     */
    private void initPagerSlidingTab(View view) {
        mViewPager = (FixedTouchViewPager) view.findViewById(R.id.authority_pager);
        mPagerSliding = (PagerSlidingTabStrip) view.findViewById(R.id.top_tabs_authority);
        mPagerSliding.setTypeface(null, Typeface.NORMAL);
        mPagerSliding.setShouldExpand(true);
        mPagerSliding.setTabBackground(R.drawable.nav_white_bg);
        mPagerSliding.setUseFadeEffect(true);
        mPagerSliding.setFadeEnabled(true);
        mPagerSliding.setZoomMax(0.1f);
    }

    private void setNavList() {
        // The pager gets its adapter before the strip is bound, so the strip can read page titles
        // from getPageTitle.
        mAdapter = new AuthorityPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mPagerSliding.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);
        // Opens on the stored index without animation, which is 0 unless a page change happened
        // earlier.
        mViewPager.setCurrentItem(index, false);
        mPagerSliding.setOnPageChangeListener(mPageListener);
    }

    private class AuthorityPagerAdapter extends FixedFragmentStatePagerAdapter {

        AuthorityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return AddUserFragment.newInstance();
                case 1:
                    return AuthorityFragment.newInstance();
            }
            // Fallback for positions outside 0..1, which getCount (2) keeps from being requested.
            return new Fragment();
        }

        @Override
        public int getCount() {
            return navList.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return navList[position];
        }
    }

    private PagerSlidingTabStrip.SlidingTabListener mPageListener = new PagerSlidingTabStrip.SlidingTabListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int oldPosition, int position) {
            // Example: on tab 1 with cancel visible, moving to tab 0 hides it and sets
            // isShowCancel to true, and moving back shows it again; if it was hidden, the flag
            // becomes false and it stays hidden.
            index = position;
            if(index == 0) {
                if (cancel.getVisibility() == View.VISIBLE) {
                    cancel.setVisibility(View.INVISIBLE);
                    isShowCancel = true;
                } else {
                    isShowCancel = false;
                }
            }
            if(index == 1) {
                if(isShowCancel) {
                    cancel.setVisibility(View.VISIBLE);
                }
                // Sends a statistics event each time tab 1 is selected.
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(),"51710", "0014");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}

    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First list request; the response is handled by getOwUserSuccess or onGetOwUserError.
        AuthorityUtil.requestGetOwUserList();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Removes this fragment so a dismissed dialog is not left in the manager;
            // commitAllowingStateLoss lets this run after state is saved, and any failure is only
            // logged.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Throwable ignore) {
            Log.e("AuthorityController", "Empty Catch on onDismiss", ignore);
        }
        isShow = false;
        isClose = true;
        // Clears the plugin-center data so the next dialog starts with an empty user map.
        CoreFactory.getCore(IPluginCenterCore.class).clearData();
    }

    @BusEvent
    public void onGetOwUserError(IPluginCenterClient_onGetOwUserError_EventArgs busEventArgs) {
        busEventArgs.getE();
        // Swaps the loading view for the reload view, whose error_text click retries the request.
        reload.setVisibility(View.VISIBLE);
        loading.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(),"获取权限列表失败", 0).show();
        MLog.info("Authority","onGetOwUserError");
    }

    @BusEvent
    public void getOwUserSuccess(IPluginCenterClient_getOwUserSuccess_EventArgs busEventArgs) {
        // Only the first success builds the pager; later successes from retries, onSetOwUsers or
        // onOwRightChange only hide the loading view.
        if(firstTime) {
            firstTime = false;
            setNavList();
        }
        loading.setVisibility(View.INVISIBLE);
    }

    @BusEvent
    public void onSetOwUsers(IPluginCenterClient_onSetOwUsers_EventArgs busEventArgs) {
        int statusCode = busEventArgs.getStatusCode();
        String statusMsg = busEventArgs.getStatusMsg();
        busEventArgs.getUid();
        busEventArgs.getTopCid();
        busEventArgs.getSubCid();
        MLog.info("Authority", "onSetOwUsers statusCode: %d  statusMsg: %s",statusCode,statusMsg);
        // Status 0 means the change was accepted, so the list is fetched again; any other code
        // only shows a toast.
        if(statusCode == 0) {
            AuthorityUtil.requestGetOwUserList();
        } else {
            Toast.makeText(getActivity(),"变更权限失败", 0).show();
        }
    }

    @BusEvent
    public void onSetOwUsersError(IPluginCenterClient_onSetOwUsersError_EventArgs busEventArgs) {
        busEventArgs.getE();
        MLog.info("Authority","onSetOwUsersError");
        Toast.makeText(getActivity(),"添加权限失败", 0).show();
    }

    @BusEvent
    public void onRequestBasicUserInfo(IUserClient_onRequestBasicUserInfo_EventArgs busEventArgs) {
        List < Long > userIdList = busEventArgs.getUserIdList();
        List < UserInfo > userInfoList = busEventArgs.getUserInfoList();
        busEventArgs.getIsLocalData();
        busEventArgs.getError();
        busEventArgs.getCtx();
        // userInfoList is read at the same index as userIdList, so the two lists must be parallel
        // and at least as long as the id list.
        for (int i = 0; i < userIdList.size(); i++) {
            // Ids with no entry in the core's user map are skipped.
            PluginInfo.AuthorityInfo info = (PluginInfo.AuthorityInfo) CoreFactory.getCore(IPluginCenterCore.class).getUserInfos().get(userIdList.get(i));
            if(info == null) {
                continue;
            }
            // Icon fields are always overwritten, but nick is filled only when empty and the
            // incoming nickname is not empty.
            info.iconIndex = userInfoList.get(i).iconIndex;
            info.iconUrl = userInfoList.get(i).iconUrl;
            info.iconUrl100x100 = userInfoList.get(i).iconUrl_100_100;
            if(TextUtils.isEmpty(info.nick) && !TextUtils.isEmpty(userInfoList.get(i).nickName)) {
                info.nick = userInfoList.get(i).nickName;
            }
            // A sex of -1 is mapped from gender: Female becomes 2, anything else becomes 1; other
            // existing values are kept.
            if(info.sex == -1) {
                if(userInfoList.get(i).gender == Gender.Female) {
                    info.sex = 2;
                } else {
                    info.sex = 1;
                }
            }
        }
        // Posted once after the loop, so listeners refresh once per batch.
        RxBus.getDefault().post(new IPluginCenterClient_refreshUI_EventArgs());
    }

    @BusEvent
    public void setViewPagerIndex(IPluginCenterClient_setViewPagerIndex_EventArgs busEventArgs) {
        // The local variable shadows the index field; this method writes only to the pager, not to
        // the field.
        int index = busEventArgs.getIndex();
        // Null until onCreateView has run, so events that arrive earlier are ignored.
        if(mViewPager != null) {
            mViewPager.setCurrentItem(index);
        }
    }

    @BusEvent
    public void setCancelViewState(IPluginCenterClient_setCancelViewState_EventArgs busEventArgs) {
        int state = busEventArgs.getState();
        // state is taken as a View visibility constant and applied only when it differs from the
        // current one.
        if (cancel != null && cancel.getVisibility() != state) {
            cancel.setVisibility(state);
        }
    }


    @BusEvent
    public  void onOwRightChange(IPluginCenterClient_onOwRightChange_EventArgs busEventArgs) {
        busEventArgs.getUid();
        busEventArgs.getTopCid();
        busEventArgs.getSubCid();
        busEventArgs.getOwRights();
        MLog.info("Authority", "onOwRightChange");
        // Any change of rights triggers a fresh list request, handled like the initial one.
        AuthorityUtil.requestGetOwUserList();
    }


    private EventBinder mEventBinder;
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new AuthorityController$$EventBinder();
        }
        // Binds on every call; the matching unbind happens in onEventUnBind.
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
