/*
 * Binds anchor entries (TransLianMaiAnchorInfo) into list rows, each with a shortened name, a
 * round avatar and a countdown invite button. Callers add rows with addData or empty the list with
 * clear. setEnableInviteBtn turns every invite button on or off at once and schedules a
 * five-second timer that turns them back on, and release cancels that timer. While a button counts
 * down, taps only show a retry toast, and when the countdown stops a fresh invite click listener
 * is installed. Each binding asks ITransChannelLianMaiCore for the refusal seconds left for that
 * anchor's uid and resumes the countdown from there.
 */
package com.yy.mobile.plugin.livebasebiz.yiqibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiCore;
import com.duowan.mobile.livebasebiz.transchannellianmai.ITransChannelLianMaiProtocol.TransLianMaiAnchorInfo;
import com.duowan.mobile.livebasebiz.utils.StringUtil;
import com.duowan.mobile.livebasebiz.widget.CountDownButton;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.yiqibo.YiQiBoInviteOnClickListener;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class YiQiBoInviteListAdapter extends BaseAdapter {

    private static final String TAG = "YiQiBoInviteListAdapter";

    private Context context;

    /**
     * Rows in display order. addData appends without removing duplicates, so adding the same list
     * twice shows each anchor twice unless clear runs first.
     */
    private Vector<TransLianMaiAnchorInfo> mData = new Vector<>();

    /**
     * Passed to every YiQiBoInviteOnClickListener. The one-argument constructor leaves it at 0.
     */
    private int listType;

    public YiQiBoInviteListAdapter(Context context) {
        this.context = context;
    }

    public YiQiBoInviteListAdapter(Context context, int listType) {
        this.context = context;
        this.listType = listType;
    }

    public void addData(Vector<TransLianMaiAnchorInfo> inviteList) {
        mData.addAll(inviteList);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override public int getCount() {
        return mData.size();
    }

    @Override public Object getItem(int position) {
        return mData.get(position);
    }

    @Override public long getItemId(int position) {
        // Ids are positions, not anchor uids, so an anchor's id changes when rows before it are
        // added or removed.
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_live_yiqibo_invite_list_item, null);
            viewHolder.name = (YYTextView) convertView.findViewById(R.id.yiqibo_invite_list_name);
            viewHolder.icon = (CircleImageView) convertView.findViewById(R.id.yiqibo_invite_list_headicon);
            viewHolder.invite = (CountDownButton) convertView.findViewById(R.id.yiqibo_invite_list_invite);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.invite.stopCountDown();
        }
        final TransLianMaiAnchorInfo info = mData.get(position);
        viewHolder.name.setText(StringUtil.shortString(info.name, 20));
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "logoUrl = " + info.logoUrl);
        }
        // The converted avatar address is written back into the shared item, so later bindings of
        // this row pass the converted value in again.
        info.logoUrl = FaceHelperFactory.getFriendHeadUrl(info.logoUrl, StringUtils.safeParseInt(info.logoUrl));
        Glide.with(context)
                .load(info.logoUrl)
                .apply(new RequestOptions().placeholder(R.drawable.default_portrait))
                .into(viewHolder.icon);
        viewHolder.invite.setMainBackgroundResource(R.drawable.yiqibo_invite_btn_selector);
        viewHolder.invite.setMainTextColor(0xff333333);
        // The shared flag reaches rows only through a rebind, which is why setEnableInviteBtn
        // calls notifyDataSetChanged.
        viewHolder.invite.setEnabled(enableInviteBtn);
        viewHolder.invite.setOnClickListener(new YiQiBoInviteOnClickListener(context, info, listType, this));
        // The countdown swaps the click handler. During the countdown a tap shows a toast instead
        // of inviting, and the invite handler returns when it stops.
        viewHolder.invite.setCountDownListener(new CountDownButton.OnCountDownListener() {
            @Override public void onStart(CountDownButton view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Toast.makeText(context, "请稍后再试", 0).show();
                    }
                });
            }

            @Override public void onStop(CountDownButton view) {
                view.setOnClickListener(new YiQiBoInviteOnClickListener(context, info, listType));
            }
        });
        // Resume the countdown if this anchor recently refused an invitation
        final ITransChannelLianMaiCore transChannelLianMaiCore = CoreFactory.getCore(ITransChannelLianMaiCore.class);
        // The core returns seconds as a long, which is narrowed to int. Zero or negative leaves
        // the button idle.
        int countDown = (int)transChannelLianMaiCore.getRefusedCountDownSeconds(info.uid.longValue());
        if (countDown > 0) {
            viewHolder.invite.startCountDown(countDown);
        }
        return convertView;
    }

    /**
     * The pending auto re-enable timer, if any.
     */
    private Disposable mDisposable;
    private boolean enableInviteBtn = true;

    public void setEnableInviteBtn(boolean enableInviteBtn) {
        MLog.info(TAG, "setEnableInviteBtn called, oldEnable = " + this.enableInviteBtn + ", newEnable = " + enableInviteBtn);
        // Setting the current value again does nothing, so the running timer keeps its original
        // deadline.
        if (this.enableInviteBtn != enableInviteBtn) {
            this.enableInviteBtn = enableInviteBtn;
            notifyDataSetChanged();
            // Only one timer stays pending. Example: disable at t=0 and enable at t=2 (timer now
            // due at t=7), then disable at t=3: the t=7 timer is dropped and the buttons come back
            // at t=8.
            RxUtils.dispose(mDisposable);
            // Re-enable the invite buttons automatically after 5 seconds
            mDisposable = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override public void accept(Long aLong) throws Exception {
                            MLog.info(TAG, "setEnableInviteBtn called, auto enable true");
                            YiQiBoInviteListAdapter.this.enableInviteBtn = true;
                            YiQiBoInviteListAdapter.this.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * Cancels a pending re-enable timer so it cannot rebind this adapter after its owner is
     * finished with it.
     */
    public void release() {
        RxUtils.dispose(mDisposable);
    }


    /**
     * Cached in each row's tag so reused rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        YYTextView name;
        CircleImageView icon;
        CountDownButton invite;
    }

}
