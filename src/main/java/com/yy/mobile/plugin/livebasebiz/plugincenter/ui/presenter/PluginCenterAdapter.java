/*
 * Fills a RecyclerView with plugin-center rows and marks the row of the currently activated
 * plugin. setPluginList rebuilds mPluginList from the given list, read the activated plugin id
 * from IPluginCenterCore into mCurrentActivePluginId, then refreshes every row.
 * onActivePluginChange re-reads only that id and posts the refresh to the main thread. Each bound
 * ViewHolder sets icon, name and red dot, and highlights itself when the stored active id falls in
 * its group from getEntrancePlugins, so that id is state shared by the adapter and its rows.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.presenter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.duowan.mobile.livebasebiz.plugincenter.data.ExSinglePluginInfo;
import com.duowan.mobile.livebasebiz.plugincenter.data.SinglePluginInfo;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.CoreFactory;
import com.yyproto.utils.FP;

import java.util.ArrayList;
import java.util.List;

public class PluginCenterAdapter extends RecyclerView.Adapter<PluginCenterAdapter.ViewHolder> {
    private static final String TAG = "PluginCenterAdapter";
    /**
     * Created on the first setPluginList call and cleared and refilled on later calls, so the
     * adapter keeps one list instance.
     */
    private List<SinglePluginInfo> mPluginList;
    private OnItemSelectListener mItemSelectListener;
    private boolean mIsLandscape;
    /**
     * Holds -1 when the core or its activated plugin is missing; no row's entrance group contains
     * -1 here, so no row is highlighted then.
     */
    private long mCurrentActivePluginId;

    /**
     * Orientation is fixed for the adapter's lifetime and only decides which row layout
     * onCreateViewHolder inflates.
     */
    public PluginCenterAdapter(boolean isLandscape) {
        mIsLandscape = isLandscape;
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    public void setPluginList(List<SinglePluginInfo> pluginInfos) {
        // pluginInfos must be non-null, since filterData calls size() on it; the list and active
        // id are both updated before notifyDataSetChanged rebinds rows.
        filterData(pluginInfos);

        IPluginCenterCore pluginCenterCore = CoreFactory.getCore(IPluginCenterCore.class);
        if (null != pluginCenterCore && null != pluginCenterCore.getCurrentActivatedPlugin()) {
            mCurrentActivePluginId = pluginCenterCore.getCurrentActivatedPlugin().pluginId;
        } else {
            mCurrentActivePluginId = -1;
        }

        notifyDataSetChanged();
    }

    /**
     * Keeps input order while dropping nulls and ids 125 and 151, for example [A(104), null,
     * B(125), C(155)] becomes [A, C].
     */
    private void filterData(List<SinglePluginInfo> pluginInfos) {
        if (mPluginList == null) {
            mPluginList = new ArrayList<>();
        } else {
            mPluginList.clear();
        }

        SinglePluginInfo mInfo;
        for (int i = 0, size = pluginInfos.size(); i < size; i++) {
            mInfo = pluginInfos.get(i);
            if (mInfo != null) {
                if (mInfo.pluginId == 125L ||
                        mInfo.pluginId == 151L) {
                    // these plugins are not listed in the plugin center
                    MLog.info(TAG, "#filterData pluginId : %s", mInfo.pluginId);
                } else {
                    mPluginList.add(mInfo);
                }
            } else {
                MLog.info(TAG, "#filterData mInfo is null!!!");
            }
        }
    }

    public void onActivePluginChange() {
        IPluginCenterCore pluginCenterCore = CoreFactory.getCore(IPluginCenterCore.class);
        if (null != pluginCenterCore && null != pluginCenterCore.getCurrentActivatedPlugin()) {
            mCurrentActivePluginId = pluginCenterCore.getCurrentActivatedPlugin().pluginId;
        } else {
            mCurrentActivePluginId = -1;
        }

        // Unlike setPluginList, the refresh is posted to the main thread, so the id changes at
        // once but rows redraw only when the posted task runs.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public PluginCenterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mIsLandscape)
            return new PluginCenterAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.entlive_plugincenter_item_land, parent, false));
        return new PluginCenterAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.entlive_plugincenter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PluginCenterAdapter.ViewHolder holder, final int position) {
        // Skips binding for any position at or past the current list size instead of reading past
        // the end.
        if (FP.size(mPluginList) <= position) {
            return;
        }
        holder.updatePluginInfo(mPluginList.get(position));

        // The click listener keeps the position from bind time and re-checks the list size on
        // click, so get stays in range if the list shrank since binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemSelectListener && FP.size(mPluginList) > position) {
                    mItemSelectListener.onPluginItemSelect(mPluginList.get(position), v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return FP.size(mPluginList);
    }

    /**
     * Receives the clicked plugin together with its row view and adapter position.
     */
    interface OnItemSelectListener {
        void onPluginItemSelect(SinglePluginInfo pluginInfo, View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPluginIcon;
        private View mRedDot;
        private TextView mPluginName;
        private TextView mPluginPlayingView;


        ViewHolder(View itemView) {
            super(itemView);
            mPluginIcon = itemView.findViewById(R.id.entlive_plugincenteritem_icon);
            mRedDot = itemView.findViewById(R.id.entlive_plugincenteritem_reddot);
            mPluginName = itemView.findViewById(R.id.entlive_plugincenteritem_name);
            mPluginPlayingView = itemView.findViewById(R.id.entlive_plugincenteritem_playing);
        }

        void updatePluginInfo(final SinglePluginInfo pluginInfo) {
            // A positive local resource id takes priority; otherwise the icon reference is loaded
            // through Glide.
            if (pluginInfo instanceof ExSinglePluginInfo && ((ExSinglePluginInfo) pluginInfo).iconResId > 0) {
                mPluginIcon.setImageResource(((ExSinglePluginInfo) pluginInfo).iconResId);
            } else {
                Glide.with(mPluginIcon)
                        .load(pluginInfo.icon)
                        .into(mPluginIcon);
            }
            mPluginName.setText(pluginInfo.pluginName);

            // The dot shows when the plugin is flagged new or the core requests a business red dot
            // for its id.
            if (pluginInfo.isNewPlugin || CoreFactory.getCore(IPluginCenterCore.class).isShowBizRedDot(pluginInfo.pluginId)) {
                mRedDot.setVisibility(View.VISIBLE);
            } else {
                mRedDot.setVisibility(View.GONE);
            }

            List<Long> list = getEntrancePlugins(pluginInfo.pluginId);
            // Highlighted rows show the playing label and a #ffdd00 name, others hide it and use
            // #8d8d8d; for example, active 154 on row 104 gives group [104, 125, 154], which
            // contains it, so that row is highlighted.
            if (!list.contains(mCurrentActivePluginId)
                    && !(mCurrentActivePluginId == 151 && pluginInfo.pluginId == 155)) {
                mPluginPlayingView.setVisibility(View.GONE);
                mPluginName.setTextColor(Color.parseColor("#8d8d8d"));
            } else {
                mPluginPlayingView.setVisibility(View.VISIBLE);
                mPluginName.setTextColor(Color.parseColor("#ffdd00"));
            }
        }
    }

    // the entrance plugin itself plus the plugins reached through it
    private List<Long> getEntrancePlugins(long entrancePluginId) {
        // Each group begins with the entrance id itself, so an active plugin always highlights its
        // own row; only ids 104 and 155 add further members.
        List<Long> list = new ArrayList<Long>();
        list.add(entrancePluginId);

        if (entrancePluginId == 104) {
            list.add(125L);
            list.add(154L);
        } else if (entrancePluginId == 155) {
            list.add(151L);
        }

        return list;
    }
}
