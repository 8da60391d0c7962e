/*
 * Handles a click on an invite button for one anchor. It first checks the anchor's status and
 * refuses with a toast when inviting is not possible. When inviting is allowed, it binds to the
 * bus and disables the adapter's invite buttons. It then asks the LianMai core to start a YI_QI_BO
 * connection and stores the target info and request time. A response with error code 0 shows the
 * connecting component for the same anchor, and every response unbinds. Each click with non-null
 * info is counted by its source.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import android.content.Context;
import android.view.View;

import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo;
import com.duowan.mobile.livebasebiz.widget.CountDownButton;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.transchannellianmai.TransChannelLianMaiType;
import com.yy.mobile.plugin.livebasebiz.yiqibo.adapter.YiQiBoInviteListAdapter;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.statistic.IHiidoStatisticCore;

import static com.garvato.core.CoreFactory.getCore;

/**
 * 按钮点击事件处理
 */
public class YiQiBoInviteOnClickListener extends EmptyEventCompat implements View.OnClickListener {
    Context context;
    TransLianMaiAnchorInfo info;
    CountDownButton view;
    /**
     * Click source: 1, 2 and 3 each send their own statistic event. Other values send nothing but
     * are still stored through setConnectFrom.
     */
    int from;
    private EventBinder mEventBinder;
    private YiQiBoInviteListAdapter mYiQiBoInviteListAdapter;

    public YiQiBoInviteOnClickListener(Context context, TransLianMaiAnchorInfo info, int from) {
        this(context, info, from, null);
    }

    public YiQiBoInviteOnClickListener(Context context, TransLianMaiAnchorInfo info, int from, YiQiBoInviteListAdapter yiQiBoInviteListAdapter) {
        this.context = context;
        this.info = info;
        this.from = from;
        this.mYiQiBoInviteListAdapter = yiQiBoInviteListAdapter;
    }

    @Override
    public void onClick(View v) {
        MLog.info("YiQiBoInviteOnClickListener", "invite button onClick : info=" + info);
        // Returning here also skips the statistics and setConnectFrom.
        if (info == null) {
            return;
        }

        if (v instanceof CountDownButton) {
            // Only a CountDownButton is kept; any other view type leaves the previous value in
            // place.
            this.view = (CountDownButton) v;
        }
        if (handleAnchorInviteStatus(info)) {
            // Binding happens before the request is sent, so the response event finds a
            // subscriber.
            onEventBind();
            if (null != mYiQiBoInviteListAdapter) {
                mYiQiBoInviteListAdapter.setEnableInviteBtn(false);
            }
            //发送请求
            getCore(ITransChannelLianMaiCore.class).startTransChannelLianMai(info.uid.longValue(), info.topCid.longValue(), info.subCid.longValue(), TransChannelLianMaiType.YI_QI_BO);
            //保存连麦对象信息
            getCore(ITransChannelLianMaiCore.class).setConnectingInfo(info);
            //发出请求的时间戳
            getCore(ITransChannelLianMaiCore.class).setConnectingTime(System.currentTimeMillis());
        }

        //统计
        statisticInviteBtnClick(from);
        // Runs even when the status check refused the invite.
        getCore(ITransChannelLianMaiCore.class).setConnectFrom(from);
    }

    //按来源统计邀请按钮的点击事件
    private void statisticInviteBtnClick(int from) {
        if (from == 1) {
            getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0014");
        } else if (from == 2) {
            getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0015");
        } else if (from == 3) {
            getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51036", "0016");
        }
    }

    @BusEvent
    public void onChannelLianMaiResp(ITransChannelLianMaiClient_onChannelLianMaiResp_EventArgs e) {
        int errCode = e.getErrorCode();
        if (MLog.isLogLevelAboveDebug())
            MLog.debug("YiQiBoInviteOnClickListener", "onChannelLianMaiResp : " + errCode);
        // Non-zero codes only lead to the unbind below; nothing is shown here.
        if (errCode == 0) {
            YiQiBoUtil.INSTANCE.showYiQiBoConnectingComponent(info, 15);
        }
        // Every response unbinds, so the next accepted click binds again through the reused
        // binder.
        onEventUnBind();
    }

    /**
     * Returns true when an invite may be sent. Status 0 and any value without a case, for example
     * 1, return true. Statuses 2 to 9 show a toast and return false.
     */
    boolean handleAnchorInviteStatus(TransLianMaiAnchorInfo anchorInfo) {
        switch (anchorInfo.status.intValue()) {
            case 0:
                return true;
            case 2: // 未开播
                Toast.makeText(context, "对方未开播，不能进行“一起播”", 0).show();
                return false;
            case 3: // 无开播权限
                Toast.makeText(context, "对方无“一起播”开播权限", 0).show();
                return false;
            case 4: // 不接受邀请
                Toast.makeText(context, "对方拒绝“一起播”邀请", 0).show();
                return false;
            case 5: // 对方仅接受好友的邀请
                Toast.makeText(context, "对方仅接受好友的“一起播”邀请", 0).show();
                return false;
            case 6: // 其他模式开播中
                Toast.makeText(context, "对方正在进行其他开播模式，暂无法接受“一起播”邀请", 0).show();
                return false;
            case 7: // 正在进行跨直播间连麦
                Toast.makeText(context, "对方正在进行（跨直播间）连麦，暂无法接受“一起播”邀请", 0).show();
                return false;
            case 8: // 对方正在进行连麦
                Toast.makeText(context, "对方正在进行连麦，暂无法接受“一起播”邀请", 0).show();
                return false;
            case 9: // 不可邀请自己进行“一起播”
                Toast.makeText(context, "不可邀请自己进行“一起播”", 0).show();
                return false;
            default:
                return true;
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across clicks; its own flag ignores a repeat bind
        // while it is still bound.
        if (mEventBinder == null) {
            mEventBinder = new YiQiBoInviteOnClickListener$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check lets unbind run even when no click has ever bound.
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
