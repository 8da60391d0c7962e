/*
 * Adapter for a list of SponsorSelectedModel rows in which one position is highlighted. Each row
 * shows the sponsor name: the selected row gets opaque white text and a small left indent, and the
 * other rows get translucent white text and no indent. The index selectPos and the cached
 * mSelectedModel are shared by binding and by the selection getters. setSponsorSelectedModel
 * updates both and redraws every row. A row click only passes its position to the listener, so to
 * move the highlight the listener's owner has to call setSponsorSelectedModel.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor.sponsorselected;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yy.mobile.livebizwrapper.widget.adapter.BaseAdapter;
import com.yy.mobile.livebizwrapper.widget.adapter.BaseHolder;
import com.yy.mobile.plugin.livebasebiz.R;

import tv.athena.util.common.SizeUtils;

public class SponsorSelectedAdapter extends BaseAdapter<SponsorSelectedModel, SponsorSelectedAdapter.VHolderSponsorSelected> {

    private static final String TAG = "SponsorSelectedAdapter";

    /**
     * Cached model of the selected row, filled lazily by getSelectedModel from selectPos or set
     * directly by setSponsorSelectedModel.
     */
    private SponsorSelectedModel mSelectedModel;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectPos = 0;

    private OnItemClickListener mOnItemClickListener;


    public SponsorSelectedAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Caches the item at selectPos (the first item by default) only when nothing is cached yet and
     * the list holds more than selectPos items. With a null or too short list it returns null.
     * Once cached, the value is only replaced through setSponsorSelectedModel.
     */
    public SponsorSelectedModel getSelectedModel() {

        if (mSelectedModel == null && mDataList != null) {
            if (selectPos < mDataList.size()) {
                mSelectedModel = mDataList.get(selectPos);
            }
        }
        return mSelectedModel;
    }

    /**
     * An index at or past the list size is ignored and the selection stays as it was. With 3
     * items, index 2 stores the third item, and every row is rebound so the old and new rows both
     * repaint.
     */
    public void setSponsorSelectedModel(int selectPos) {
        if (mDataList != null) {
            if (selectPos < mDataList.size()) {
                this.selectPos = selectPos;
                mSelectedModel = mDataList.get(selectPos);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(VHolderSponsorSelected holder, final int position, SponsorSelectedModel item) {

        // The highlight depends on the bound position matching selectPos, not on identity with
        // mSelectedModel.
        holder.updateUi(mDataList.get(position), position == selectPos);

        if (null != mOnItemClickListener) {
            holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the position captured when this row was bound.
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public VHolderSponsorSelected onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new VHolderSponsorSelected(LayoutInflater.from(mContext).inflate(R.layout.lbb_sponsor_selected_item, parent, false), parent);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class VHolderSponsorSelected extends BaseHolder {

        LinearLayout itemContainer;
        TextView sponsorNameTv;

        public VHolderSponsorSelected(View itemView, ViewGroup mParent) {
            super(itemView, mParent);

            itemContainer = itemView.findViewById(R.id.item_container);
            sponsorNameTv = itemView.findViewById(R.id.tv_sponsor_name);

        }

        /**
         * A missing or empty name clears the text, so a reused holder never shows the previous
         * sponsor. The unselected color is the same white with a reduced alpha byte.
         */
        public void updateUi(SponsorSelectedModel info, boolean isSelected) {
            if (info != null && !TextUtils.isEmpty(info.getSponsorName())) {
                sponsorNameTv.setText(info.getSponsorName());
            }else {
                sponsorNameTv.setText("");
            }

            setMargin(isSelected);
            if (isSelected) {
                sponsorNameTv.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                sponsorNameTv.setTextColor(Color.parseColor("#B3FFFFFF"));
            }

        }

        /**
         * The cast requires tv_sponsor_name to sit directly in a RelativeLayout; otherwise it
         * throws ClassCastException. A selected row gets 3dp converted to pixels and any other row
         * gets 0, so reused rows lose an old indent.
         */
        private void setMargin(boolean isSelected) {
            if (sponsorNameTv != null) {
                int px = 0;
                if (isSelected) {
                    px = SizeUtils.dp2px(3);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)sponsorNameTv.getLayoutParams();
                layoutParams.leftMargin = px;
                sponsorNameTv.setLayoutParams(layoutParams);
            }
        }
    }
}
