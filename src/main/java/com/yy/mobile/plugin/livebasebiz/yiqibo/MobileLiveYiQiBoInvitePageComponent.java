/*
 * Full-screen popup showing a row of three text tabs above a ViewPager. The first two pages are
 * invite list components given list types 1 and 2, and the last page is the search component.
 * Tapping a tab moves the pager, and each page change marks the matching tab selected and posts
 * two events on the default RxBus. All views are built in code, and onCreateDialog makes the
 * window title-less, transparent and screen-sized with DialogAnimation.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_hideSoftKeyboard_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTransLianMaiPagerSelected_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.log.MLog;

/**
 * @description: 易起播邀请页：好友、关注的主播两个邀请列表（列表类型1、2）和搜索页
 */
public class MobileLiveYiQiBoInvitePageComponent extends PopupComponent {
    private static final String TAG = "MobileLiveYiQiBoInvitePageComponent";
    private static final String[] TITLES = {"好友", "关注的主播", "搜索"};

    private ViewPager mViewPager;
    private LinearLayout mTabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle must take effect before the dialog is created, so it runs ahead of
        // super.onCreate.
        setStyle(STYLE_NORMAL, 16973833);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mTabs = new LinearLayout(context);
        root.addView(mTabs, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < TITLES.length; i++) {
            final int page = i;
            TextView tab = new TextView(context);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            // The lambda reads mViewPager only when a tab is tapped, after it has been assigned
            // below.
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(page));
            // Width 0 with weight 1 gives each tab an equal third of the row.
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mViewPager = new ViewPager(context);
        // FragmentPagerAdapter tags its child fragments with the container id, so the pager needs
        // an id before the adapter is set.
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The last title is the search page. Positions 0 and 1 become list types 1 and 2,
                // so a list page's type is its position plus one.
                if (position == TITLES.length - 1) {
                    return new MobileLiveYiQiBoSearchComponent();
                }
                MobileLiveYiQiBoInviteListComponent list = new MobileLiveYiQiBoInviteListComponent();
                Bundle args = new Bundle();
                args.putInt("yiqibo_invite_list_type", position + 1);
                list.setArguments(args);
                return list;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MLog.info(TAG, "onPageSelected " + position);
                selectTab(position);
                // Both events go out on every page change, including one made by a tab tap, since
                // setCurrentItem also calls onPageSelected.
                RxBus.getDefault().post(new ITransChannelLianMaiClient_hideSoftKeyboard_EventArgs());
                RxBus.getDefault().post(new ITransChannelLianMaiClient_onTransLianMaiPagerSelected_EventArgs());
            }
        });
        root.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // onPageSelected is not called for the starting page, so the first tab is marked here.
        selectTab(0);
        return root;
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            // Every tab is set, so only the tab at position stays selected; an out-of-range
            // position clears all of them.
            mTabs.getChildAt(i).setSelected(i == position);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }
}
