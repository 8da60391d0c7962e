/*
 * Shows a full-screen popup that lists candidates to invite, paged from the lian-mai core for the
 * list type passed in the arguments. Page requests go out through
 * reqTransChannelLianMaiInviteList, and results come back as a bus event handled by
 * onReqTransChannelLianMaiInviteList. That handler filters by list type, removes the logged-in
 * user, appends only the page it expects, recomputes isLastPage and updates the footer.
 * Pull-to-refresh, a pager-selected event and a one-second timer reload the first page, while
 * endless scrolling requests the next one. onEventBind must run for any response to arrive.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onTransLianMaiPagerSelected_EventArgs;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.yiqibo.adapter.YiQiBoInviteListAdapter;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class MobileLiveYiQiBoInviteListComponent extends PopupComponent implements EventCompat {
    private static final String TAG = "MobileLiveYiQiBoInviteListComponent";

    private YiQiBoInviteListAdapter adapter;
    private EndlessListScrollListener endlessListScrollListener;
    private View rootView;
    private YYTextView footerView;

    private PullToRefreshListView inviteList;
    /**
     * A value of 0 means no request is ever sent. The values 1 and 2 choose the footer wording.
     */
    private int listType = 0;
    /**
     * Index of the next page to request, and the only page index whose response is accepted.
     */
    private volatile int pageIndex = 0;
    /**
     * When true, endless scrolling stops asking for more pages and the footer is shown.
     */
    private boolean isLastPage = false;
    private EventBinder mEventBinder;
    /**
     * Holds the timer subscription so onDestroyView can dispose it.
     */
    private List<Disposable> disposableList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onCreate");
        }
        setStyle(STYLE_NORMAL, 16973833);
        if (getArguments() != null) {
            // If the arguments lack the key or there are no arguments, listType keeps 0 and
            // loading is disabled.
            listType = getArguments().getInt("yiqibo_invite_list_type");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onCreateView");
        }
        rootView = inflater.inflate(R.layout.mobile_live_yiqibo_invite_list, container, false);
        // Inflated without a parent, because updateListFooter attaches it only once the last page
        // is reached.
        footerView = (YYTextView) inflater.inflate(R.layout.item_footer, null, false);


        inviteList = (PullToRefreshListView) rootView.findViewById(R.id.yiqibo_invite_list);
        endlessListScrollListener = new EndlessListScrollListener((StatusLayout) rootView.findViewById(R.id.yiqibo_invite_list_status_container));

        inviteList.setOnScrollListener(endlessListScrollListener);
        endlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public boolean shouldLoadData() {
                return !isLastPage;
            }

            @Override
            public void onLoadData() {
                // Requests the current pageIndex, which the response handler advances after
                // appending that page.
                if (listType != 0) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "onLoadDate listType: " + listType + " pageIndex: " + pageIndex);
                    }
                    CoreFactory.getCore(ITransChannelLianMaiCore.class).reqTransChannelLianMaiInviteList(listType, pageIndex);
                }
            }
        });

        inviteList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFirstPage();
            }
        });

        // This replaces the scroll listener set earlier, but it wraps endlessListScrollListener,
        // so endless loading still receives scroll callbacks.
        inviteList.setOnScrollListener(new PauseOnScrollListener(false, true, endlessListScrollListener));

        adapter = new YiQiBoInviteListAdapter(getContext(), listType);
        inviteList.setAdapter(adapter);

        // The first page is requested now and again one second later, on the main thread. A
        // duplicate page-0 response is harmless because the handler accepts only the expected
        // pageIndex.
        loadFirstPage();
        Disposable disposable = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        loadFirstPage();
                    }
                }, RxUtils.errorConsumer(TAG));
        disposableList.add(disposable);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending one-second reload, so it cannot fire after the view is gone.
        for (Disposable disposable : disposableList) {
            disposable.dispose();
        }
        if (adapter != null) {
            adapter.release();
        }
    }

    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onCreateDialog");
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;


        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The window fills the screen without dimming what lies behind it, and a touch outside it
        // closes it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        return dialog;
    }

    @BusEvent
    public void onReqTransChannelLianMaiInviteList(ITransChannelLianMaiClient_onReqTransChannelLianMaiInviteList_EventArgs arg) {
        int result = arg.getResult();
        int listType = arg.getListType();
        int pageIndex = arg.getPageIndex();
        int totalNum = arg.getTotalNum();
        Vector<ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo> inviteList = arg.getList();
        // Responses for another list type are ignored, so several instances can share the bus.
        if (listType != this.listType) {
            return;
        }
        if (LoginUtil.isLogined()) {
            // The total is reduced when the logged-in user is removed. For example, a total of 10
            // that includes the user becomes 9, matching what the adapter can ever hold.
            if (removeLoginUser(inviteList)) {
                totalNum -= 1;
            }
        }
        MLog.info(TAG, "onReqTransChannelLianMaiInviteList result=" + result + " , listType=" + listType + " , pageIndex=" + pageIndex + " , totalNum=" + totalNum + " , inviteList" + inviteList);
        // Both loading indicators are ended even when the page is discarded below.
        this.inviteList.onRefreshComplete();
        endlessListScrollListener.onLoadComplete();
        // Example: page 0 is requested twice. The first response clears the adapter, adds its rows
        // and moves pageIndex to 1. The second page-0 response then fails this test and adds
        // nothing.
        if (pageIndex == this.pageIndex) {
            if (pageIndex == 0) {
                adapter.clear();
            }
            this.pageIndex += 1;
            adapter.addData(inviteList);
        }
        // For example, 20 rows shown with totalNum 20 makes this true, which stops endless loading
        // and shows the footer.
        isLastPage = adapter.getCount() >= totalNum;
        updateListFooter();
    }

    /**
     * Removes at most the first entry whose uid equals the logged-in uid and returns true once it
     * has done so. It returns false for a null list or when there is no match.
     */
    private boolean removeLoginUser(List<ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo> list) {
        if (list == null) {
            return false;
        }
        for (Iterator<ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo> iterator = list.iterator(); iterator.hasNext(); ) {
            ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo anchorInfo = iterator.next();
            if (anchorInfo.uid.longValue() == LoginUtil.getUid()) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * 加载第一页数据
     */
    private synchronized void loadFirstPage() {
        // Resetting isLastPage and pageIndex first makes the next page-0 response clear the
        // adapter and be accepted. The method is synchronized because the timer, refresh and bus
        // paths all call it.
        isLastPage = false;
        pageIndex = 0;
        if (listType != 0) {
            MLog.info(TAG, "loadFirstPage listType: " + listType + " pageIndex: " + pageIndex);
            CoreFactory.getCore(ITransChannelLianMaiCore.class).reqTransChannelLianMaiInviteList(listType, pageIndex);
        }
    }

    /**
     * Shows the footer only on the last page. It is removed first and then re-added as
     * non-selectable, so repeated calls never stack copies.
     */
    void updateListFooter() {
        if (!isLastPage || footerView == null || inviteList == null || inviteList.getRefreshableView() == null || adapter == null) {
            MLog.info(TAG, "updateListFooter() : removeFooterView  isLastPage:" + isLastPage + "  footerView:" + (footerView == null) + " inviteList: " + (inviteList == null) + " refreshableView:" + (inviteList.getRefreshableView() == null));
            inviteList.getRefreshableView().removeFooterView(footerView);
            return;
        }
        inviteList.getRefreshableView().removeFooterView(footerView);
        inviteList.getRefreshableView().addFooterView(footerView, null, false);

        String type;
        // List type 1 and 2 each get their own noun, and any other type gets a generic one.
        if (listType == 1) {
            type = "好友";
        } else if (listType == 2) {
            type = "关注的主播";
        } else {
            type = "用户";
        }
        SpannableString spanStr;
        if (adapter.getCount() == 0) {
            MLog.info(TAG, listType + " updateListFooter() : size=0");
            spanStr = new SpannableString("当前没有" + type + "可以邀请");
        } else {
            MLog.info(TAG, listType + " updateListFooter() : size=" + adapter.getCount());
            spanStr = new SpannableString("当前有  " + adapter.getCount() + "  位" + type + "可以邀请");
            // Spans cover indices 3 to 7, the two spaces and what follows. With a count of 12 the
            // text has the digits at indices 5 and 6, so both digits are highlighted.
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                    3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // This span draws in yellow with underlining turned off, so it acts only as a second
            // colour on the same range.
            spanStr.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#FFDD00"));
                    ds.setUnderlineText(false);
                }
            }, 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        footerView.setText(spanStr);
    }

    @BusEvent
    public void onTransLianMaiPagerSelected(ITransChannelLianMaiClient_onTransLianMaiPagerSelected_EventArgs arg) {
        MLog.info(TAG, "onTransLianMaiPagerSelected");
        // Switching to this page reloads from page 0 so the list is current.
        loadFirstPage();
    }

    @BusEvent
    public void onReceiveTransLianMaiRefusePush(ITransChannelLianMaiClient_onReceiveTransLianMaiRefusePush_EventArgs arg) {
        final long targetUid = arg.getTargetUid();
        final long targetTopCid = arg.getTargetTopCid();
        final long targetSubCid = arg.getTargetSubCid();
        final String refuseReason = arg.getRefuseReason();
        MLog.info(TAG, "onReceiveTransLianMaiRefusePush : targetUid=" + targetUid + " , targetTopCid="
                + targetTopCid + " , targetSubCid=" + targetSubCid + " , refuseReason=" + refuseReason);
        // The refusal fields are only logged. The list is redrawn from the adapter's existing data
        // without a new request.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so repeated binds after unbinds share one
        // instance.
        if (mEventBinder == null) {
            mEventBinder = new MobileLiveYiQiBoInviteListComponent$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            // Stops bus delivery, so responses after this point no longer touch the views.
            mEventBinder.unBindEvent();
        }
    }
}
