/*
 * Shows a stack of timed invitation tips while the live mode is YiQiBo or link-mic. Request pushes
 * append an entry, cancel pushes mark one canceled, and user-info replies fill in a name and
 * avatar. The component and TipsAdapter share one tipsInfoList object, so each change is a list
 * mutation followed by a notify call with the index and, for partial updates, a Payload. Every
 * entry runs its own postDelayed loop through postUpdate, which refreshes the countdown and
 * removes the entry 16 s after the request or 3 s after a cancel. onCreate must run before
 * onCreateView, and the push handlers need the view, because they use adapter and recyclerView.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs;
import com.duowan.mobile.livebasebiz.events.ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs;
import com.duowan.mobile.livebasebiz.media.IMediaCoreCacheApi;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.yiqibo.animator.SlideInRightOutRightAnimator;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicchanneltemplate.component.IPopupComponent;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.util.DimenConverter;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.IHiidoStatisticCore;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MobileLiveYiQiBoTipsComponent extends Component {
    /**
     * Partial-rebind markers passed to notifyItemChanged; the payload overload of onBindViewHolder
     * maps each one to a single update method, so only that part of the item is redrawn.
     */
    public enum Payload {
        UpdateTime, UpdateUserInfo, UpdateState
    }

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TipsAdapter adapter;
    /**
     * New tips are appended at the end, so list order is arrival order.
     */
    private List<TipsInfo> tipsInfoList;

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(TipsInfo info, int position) {
            // A canceled tip is only removed. A live tip also opens the accept popup with its
            // remaining time in whole seconds; for example, leftTime 12 500 ms gives 12. The logo
            // and name are passed only if user info has loaded.
            if (!info.isCanceled) {
                MobileLiveYiQiBoAcceptComponent component = new MobileLiveYiQiBoAcceptComponent();
                if (null != component) {
                    Bundle arguments = new Bundle();
                    arguments.putLong("TRANS_TARGET_UID", info.targetUid);
                    arguments.putLong("TRANS_TARGET_TOPCID", info.targetTopCid);
                    arguments.putLong("TRANS_TARGET_SUBCID", info.targetSubCid);
                    arguments.putInt("TRANS_TARGET_COUNT_DOWN_TIME", (int) (info.leftTime() / 1000));
                    if (info.userInfo != null) {
                        arguments.putString("TRANS_TARGET_LOGO_URL",
                            FaceHelperFactory.getFriendHeadUrl(info.userInfo.iconUrl, info.userInfo.iconIndex));
                        arguments.putString("TRANS_TARGET_NAME", info.userInfo.nickName);
                    }
                    getRoot().showPopupComponent((IPopupComponent) component, arguments);
                }
            }
            // The entry is looked up again rather than using the position argument, because that
            // position was captured at bind time and may be stale after earlier removals. TipsInfo
            // does not override equals, so indexOf matches by identity. The result is -1 if the
            // timer has already removed the entry.
            int index = tipsInfoList.indexOf(info);
            if (index >= 0) {
                tipsInfoList.remove(info);
                adapter.notifyItemRemoved(index);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that it exists before onCreateView hands it to the adapter.
        tipsInfoList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_live_yiqibo_tips, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new TipsAdapter();
        // The adapter keeps this same list object instead of a copy, so it sees every mutation the
        // component makes.
        adapter.setData(tipsInfoList);
        adapter.setOnItemClickListener(onItemClickListener);
        layoutManager = new LinearLayoutManager(getContext());
        // 设置item由下至上进入
        layoutManager.setStackFromEnd(true);
        // Only inserts and removals change visibility; notifyItemChanged updates leave it alone.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // 加入列表后，显示recyclerview
                hideIfEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // 移除最后一个后，隐藏recyclerview
                hideIfEmpty();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Add and remove animations each take 1000 ms.
        recyclerView.setItemAnimator(new SlideInRightOutRightAnimator(recyclerView) {
            @Override
            public long getAddDuration() {
                return 1000;
            }

            @Override
            public long getRemoveDuration() {
                return 1000;
            }
        });
        recyclerView.setAdapter(adapter);
        // Sets visibility for the current content, since the observer only reacts to later
        // changes.
        hideIfEmpty();
        return view;
    }

    @Override
    public void onOrientationChanged(boolean landscape) {
        // Portrait stacks items from the bottom, landscape from the top.
        layoutManager.setStackFromEnd(!landscape);
    }

    @BusEvent
    public void onReceiveTransLianMaiReqPush(ITransChannelLianMaiClient_onReceiveTransLianMaiReqPush_EventArgs eventArgs) {
        long tagId = eventArgs.getTargetUid();
        long topCid = eventArgs.getTargetTopCid();
        long subCid = eventArgs.getTargetSubCid();
        onReceiveTransLianMaiReqPush(tagId, topCid, subCid);
    }

    public void onReceiveTransLianMaiReqPush(long tagId, long topCid, long subCid) {
        // Pushes are ignored unless the live mode is YiQiBo or link-mic.
        if (!IMediaCoreCacheApi.getMediaCore().getLiveBizTypeHolder().isYiQiBo()) {
            if (!IMediaCoreCacheApi.getMediaCore().getLiveBizTypeHolder().isLinkMic()) {
                return;
            }
        }
        CoreFactory.getCore(IHiidoStatisticCore.class)
            .sendEventStatistic(LoginUtil.getUid(), "51036", "0025");
        // The size taken before the add is the new item's position.
        int index = tipsInfoList.size();
        TipsInfo info = createTipsInfo(tagId, topCid, subCid);
        // If the cache had no user info, a request is made, and the reply reaches
        // onRequestDetailUserInfo, which fills in the entry by uid.
        if (info.userInfo == null) {
            if (null != CoreFactory.getCore(IUserCore.class)) {
                CoreFactory.getCore(IUserCore.class).requestDetailUserInfo(info.targetUid, false);
            }
        }
        // A repeated push for the same uid adds a second entry, but findIndex returns the first
        // match only, so cancels and user-info replies reach only the earliest entry for that uid.
        tipsInfoList.add(info);
        adapter.notifyItemInserted(index);
        // Starts this tip's one-second refresh loop.
        postUpdate(info, 1000);
    }

    @BusEvent
    public void onReceiveTransLianMaiCancelPush(ITransChannelLianMaiClient_onReceiveTransLianMaiCancelPush_EventArgs eventArgs) {
        long tagId = eventArgs.getTargetUid();
        long topCid = eventArgs.getTargetTopCid();
        long subCid = eventArgs.getTargetSubCid();
        onReceiveTransLianMaiCancelPush(tagId, topCid, subCid);
    }

    public void onReceiveTransLianMaiCancelPush(long tagId, long topCid, long subCid) {
        if (!IMediaCoreCacheApi.getMediaCore().getLiveBizTypeHolder().isYiQiBo()) {
            if (!IMediaCoreCacheApi.getMediaCore().getLiveBizTypeHolder().isLinkMic()) {
                return;
            }
        }
        // Matching is by uid only; topCid and subCid are not compared. If no entry matches, the
        // push has no effect.
        int index = findIndex(tagId);
        if (index >= 0) {
            TipsInfo info = tipsInfoList.get(index);
            info.isCanceled = true;
            // From here leftTime counts 3 s from the cancel instead of 16 s from the request.
            info.cancelTimestamp = getTime();
            adapter.notifyItemChanged(index, Payload.UpdateState);
            // The loop started by the request is still pending as well. Once isCanceled is set,
            // each loop waits for the remaining time, the first to run removes the entry, and the
            // other then finds it gone and stops.
            postUpdate(info, 1000);
        }
    }

    @BusEvent
    public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs eventArgs) {
        long uid = eventArgs.getUserId();
        UserInfo info = eventArgs.getInfo();
        eventArgs.getIsLocalData();
        eventArgs.getError();
        // The info is stored even when it is null, and updateUserInfo then shows the default
        // portrait and an empty name.
        int index = findIndex(uid);
        if (index >= 0) {
            TipsInfo tipsInfo = tipsInfoList.get(index);
            tipsInfo.userInfo = info;
            adapter.notifyItemChanged(index, Payload.UpdateUserInfo);
        }
    }

    /**
     * Returns early while the view is absent. INVISIBLE rather than GONE keeps the list's layout
     * space.
     */
    private void hideIfEmpty() {
        if (null == recyclerView || null == adapter) {
            return;
        }
        if (adapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each run first checks that info is still listed, and the loop ends once it is not, for
     * example after a click. A live tip is rebound with UpdateTime every 1000 ms. A canceled tip
     * waits out its remaining time in one step, and at zero the entry is removed. For a request at
     * t=0, the ticks fall at about 1 s to 15 s, and the run at 16 s sees leftTime 0 and removes
     * it.
     */
    private void postUpdate(final TipsInfo info, long delay) {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int index = tipsInfoList.indexOf(info);
                if (index >= 0) {
                    if (info.leftTime() > 0) {
                        if (info.isCanceled) {
                            postUpdate(info, info.leftTime());
                        } else {
                            adapter.notifyItemChanged(index, Payload.UpdateTime);
                            postUpdate(info, 1000);
                        }
                    } else {
                        tipsInfoList.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }
            }
        }, delay);
    }

    /**
     * Linear search that returns the first entry with this uid, or -1 if none has it.
     */
    private int findIndex(long tagId) {
        for (int i = 0; i < tipsInfoList.size(); i++) {
            TipsInfo info = tipsInfoList.get(i);
            if (info.targetUid == tagId) {
                return i;
            }
        }
        return -1;
    }

    private TipsInfo createTipsInfo(long tagId, long topCid, long subCid) {
        TipsInfo info = new TipsInfo();
        info.targetUid = tagId;
        info.targetTopCid = topCid;
        info.targetSubCid = subCid;
        info.isCanceled = false;
        info.reqTimestamp = getTime();
        if (null != CoreFactory.getCore(IUserCore.class)) {
            // getCacheUserInfoByUid may return null, which causes the detail request in
            // onReceiveTransLianMaiReqPush.
            info.userInfo = CoreFactory.getCore(IUserCore.class).getCacheUserInfoByUid(tagId);
        }
        return info;
    }

    public class TipsInfo {
        public long targetUid;
        public long targetTopCid;
        public long targetSubCid;
        public UserInfo userInfo;
        public long reqTimestamp;
        public long cancelTimestamp;
        public boolean isCanceled = false;

        /**
         * Example: canceled at 20 000 ms and read at 21 200 ms, this gives 20 000 + 3000 - 21 200
         * = 1800. The value is clamped so it never goes below 0.
         */
        public long leftTime() {
            // 取消后3s消失，否则请求后16s消失
            if (isCanceled) {
                return Math.max(cancelTimestamp + 3000L - getTime(), 0);
            }
            return Math.max(reqTimestamp + 16000L - getTime(), 0);
        }
    }

    private long getTime() {
        // Milliseconds since boot, which changes to the wall clock do not affect, so the
        // timestamps and leftTime stay consistent.
        return SystemClock.elapsedRealtime();
    }

    public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.ViewHolder> {
        /**
         * This empty list is replaced by the component's list in setData.
         */
        private List<TipsInfo> tipsInfoList = new ArrayList<>();
        private OnItemClickListener onItemClickListener;

        public class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView ivPortrait;
            TextView tvName;
            TextView tvState;
            TextView tvTimeBottom;
            TextView tvTimeCenter;
            View contentLayout;
            FrameLayout.LayoutParams contentParams;

            public ViewHolder(View itemView) {
                super(itemView);
                ivPortrait = itemView.findViewById(R.id.ivPortrait);
                tvName = itemView.findViewById(R.id.tvName);
                tvState = itemView.findViewById(R.id.tvState);
                tvTimeBottom = itemView.findViewById(R.id.tvTimeBottom);
                tvTimeCenter = itemView.findViewById(R.id.tvTimeCenter);
                contentLayout = itemView.findViewById(R.id.rlContent);
                // The params are cached and changed in place by updateSize; the cast requires
                // rlContent's parent to be a FrameLayout.
                contentParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            }
        }

        public void setData(List<TipsInfo> tipsList) {
            this.tipsInfoList = tipsList;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yiqibo_tips, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TipsInfo info = tipsInfoList.get(position);
            updateUserInfo(holder, info);
            updateTime(holder, info);
            setOnClickListener(holder, info, position);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // With no payload the item gets a full bind.
            if (null == payloads || payloads.size() == 0) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }
            // RecyclerView may merge several payloads for one item, and each one is applied in
            // order.
            for (Object payload : payloads) {
                if (payload == Payload.UpdateTime) {
                    updateTime(holder, tipsInfoList.get(position));
                } else if (payload == Payload.UpdateUserInfo) {
                    updateUserInfo(holder, tipsInfoList.get(position));
                } else if (payload == Payload.UpdateState) {
                    updateState(holder, tipsInfoList.get(position));
                }
            }
        }

        private void updateUserInfo(ViewHolder holder, TipsInfo tipsInfo) {
            if (null != tipsInfo.userInfo) {
                Glide.with(getActivity())
                    .load(FaceHelperFactory.getFriendHeadUrl(tipsInfo.userInfo.iconUrl, tipsInfo.userInfo.iconIndex))
                    .apply(new RequestOptions().placeholder(R.drawable.default_portrait_140_140))
                    .into(holder.ivPortrait);
                holder.tvName.setText(tipsInfo.userInfo.nickName);
            } else {
                holder.tvName.setText("");
                Glide.with(getActivity())
                    .load(R.drawable.default_portrait_140_140)
                    .into(holder.ivPortrait);
            }
        }


        private void updateTime(ViewHolder holder, TipsInfo tipsInfo) {
            // Whole seconds rounded up by adding 1, then capped at 15. Examples: 15 999 ms gives
            // 16, capped to 15; 9500 ms gives 10; right after a request about 16 000 ms gives 17,
            // shown as 15.
            long seconds = (long) ((tipsInfo.leftTime() / 1000) + 1);
            if (seconds > 15) {
                seconds = 15;
            }
            holder.tvTimeBottom.setText(String.format("%ds", seconds));
            holder.tvTimeCenter.setText(String.format("%ds", seconds));
            // Each time tick also rechecks the state, which is how a tip switches to the small
            // layout when it drops to 10 s.
            updateState(holder, tipsInfo);
        }

        private void updateState(ViewHolder holder, TipsInfo tipsInfo) {
            if (tipsInfo.isCanceled) {
                holder.tvState.setText("已取消");
                holder.tvTimeCenter.setVisibility(View.GONE);
                holder.tvTimeBottom.setVisibility(View.GONE);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvState.setVisibility(View.VISIBLE);
            } else {
                // Above 10 s the full layout shows the name and state; at 10 s or less only the
                // centered countdown stays.
                if (tipsInfo.leftTime() > 10000L) {
                    // 剩余10s以上 正常状态
                    holder.tvState.setText("邀请你一起播");
                    holder.tvState.setVisibility(View.VISIBLE);
                    holder.tvName.setVisibility(View.VISIBLE);
                    holder.tvTimeBottom.setVisibility(View.VISIBLE);
                    holder.tvTimeCenter.setVisibility(View.GONE);
                } else {
                    // 剩余10s以内 缩小状态
                    holder.tvTimeCenter.setVisibility(View.VISIBLE);
                    holder.tvTimeBottom.setVisibility(View.GONE);
                    holder.tvName.setVisibility(View.GONE);
                    holder.tvState.setVisibility(View.GONE);
                }
            }
            updateSize(holder, tipsInfo);
        }

        private void updateSize(ViewHolder holder, TipsInfo tipsInfo) {
            boolean isMini = tipsInfo.leftTime() < 10000L && !tipsInfo.isCanceled;
            if (isMini) {
                // The width is compared first, so params and background are reassigned only when
                // the size actually changes, not on every tick.
                if (holder.contentParams.width != holder.itemView.getResources().getDimensionPixelSize(R.dimen.lbb_yiqibo_tips_small_width)) {
                    holder.contentParams.width = holder.itemView.getResources().getDimensionPixelSize(R.dimen.lbb_yiqibo_tips_small_width);
                    holder.contentParams.rightMargin = 0;
                    holder.contentLayout.setBackgroundResource(R.drawable.bg_yiqibo_tips_small);
                    holder.contentLayout.setLayoutParams(holder.contentParams);
                }
            } else {
                if (holder.contentParams.width != holder.itemView.getResources().getDimensionPixelSize(R.dimen.lbb_yiqibo_tips_width)) {
                    holder.contentParams.width = holder.itemView.getResources().getDimensionPixelSize(R.dimen.lbb_yiqibo_tips_width);
                    holder.contentParams.rightMargin = DimenConverter.dip2px(holder.itemView.getContext(), 10.0f);
                    holder.contentLayout.setBackgroundResource(R.drawable.bg_yiqibo_tips);
                    holder.contentLayout.setLayoutParams(holder.contentParams);
                }
            }
        }

        /**
         * position is captured at bind time and is passed on as-is; the component's click handler
         * finds the entry again by identity. The statistic code depends on leftTime: at most 10 s
         * sends one code, from 10 s to 15 s sends the other, and above 15 s sends none.
         */
        private void setOnClickListener(ViewHolder holder, final TipsInfo info, final int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.leftTime() <= 10000L) {
                        CoreFactory.getCore(IHiidoStatisticCore.class)
                            .sendEventStatistic(LoginUtil.getUid(), "51036", "0027");
                    } else if (info.leftTime() <= 15000L) {
                        CoreFactory.getCore(IHiidoStatisticCore.class)
                            .sendEventStatistic(LoginUtil.getUid(), "51036", "0026");
                    }
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(info, position);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return tipsInfoList.size();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TipsInfo info, int position);
    }

    /**
     * Created on the first bind and reused for every later bind and unbind.
     */
    private EventBinder mEventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mEventBinder == null) {
            mEventBinder = new MobileLiveYiQiBoTipsComponent$$EventBinder();
        }
        // While already bound, this call has no effect, because bindEvent only acts when its flag
        // is false.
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
