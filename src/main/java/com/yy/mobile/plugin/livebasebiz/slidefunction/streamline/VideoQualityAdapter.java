/*
 * Shows the video quality options of one line and source as tappable labels in a RecyclerView. It
 * marks the label that matches what is playing, and reports taps on the other labels through
 * OnItemClickListener. Callers set the shown line and source, the playing quality with its line
 * and source, the parent view and the listener, then pass the list to refresh, which rebinds every
 * row. A label counts as selected only when line, source and quality all agree. Label widths come
 * from the parent view's width, computed on the first bind and then cached.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.streamline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.util.log.MLog;

import java.util.List;

import tv.athena.util.FP;
import tv.athena.util.common.SizeUtils;

public class VideoQualityAdapter extends RecyclerView.Adapter<VideoQualityAdapter.VH> {
    /**
     * Replaced by refresh. The adapter keeps the caller's list itself rather than a copy, so later
     * edits to that list appear only after another notify.
     */
    private List<AudienceVideoQuality> mVideoQualities;
    //视质内包含了线路和码率（原画,流畅等）
    private AudienceVideoQuality mSelectedCurrentQuality;
    /**
     * 线路
     */
    private int mLineNum;
    /**
     * 清晰度原画等
     */
    private int mSource;
    private OnItemClickListener mListener;
    private Context mContext;
    private static final String TAG = "VideoQualityAdapter";
    /**
     * Line and source of the quality that is playing. onBindViewHolder compares them with mLineNum
     * and mSource, which describe the options on display.
     */
    private int mCurrentSelectedLinNum, mCurrentSelectedSource;
    private View mPopupParentView;

    /**
     * Cached label width in pixels. Zero means it has not been computed yet; see getQualityWidth.
     */
    private int mQualityWidth;

    /**
     * Must be set before the first bind, because getQualityWidth reads this view's width.
     */
    public void setPopupParentView(View popupParentView) {
        this.mPopupParentView = popupParentView;
    }

    public void setSource(int source) {
        this.mSource = source;
    }

    /**
     * The other setters do not notify the adapter, so call this after changing the selection state
     * to redraw the rows.
     */
    public void refresh(List<AudienceVideoQuality> videoQualities) {
        this.mVideoQualities = videoQualities;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    public void setSelectedCurrentQuality(AudienceVideoQuality selectedCurrentQuality) {
        MLog.info(TAG, "setSelectedCurrentQuality called with: selectedCurrentQuality = " + selectedCurrentQuality + "");
        this.mSelectedCurrentQuality = selectedCurrentQuality;
    }

    public void setLineNum(int lineNum) {
        MLog.info(TAG, "setLineNum called with: lineNum = " + lineNum + "");
        this.mLineNum = lineNum;

    }

    public void setCurrentSelectedLinNum(int currentSelectedLinNum) {
        MLog.info(TAG, "setCurrentSelectedLinNum called with: currentSelectedLinNum = " + currentSelectedLinNum + "");
        this.mCurrentSelectedLinNum = currentSelectedLinNum;
    }

    public void setCurrentSelectedSource(int currentSelectedSource) {
        MLog.info(TAG, "setCurrentSelectedSource called with: currentSelectedSource = " + currentSelectedSource + "");
        this.mCurrentSelectedSource = currentSelectedSource;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_quality_item, parent, false);
        mContext = view.getContext();
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        final AudienceVideoQuality videoQuality = mVideoQualities.get(position);
        //选中的情况与页面上显示的线路属于属于同一个线路下，并且名字相同，才可以 这是页面上标记哪个选中的情况。注意这个逻辑

        final boolean isSelected =
                mLineNum == mCurrentSelectedLinNum
                        && FP.eq(mSelectedCurrentQuality, videoQuality)
                        && mSource == mCurrentSelectedSource;

        holder.mTvQuality.setText(videoQuality.getName());
        holder.updateTVQualityHeight(position, getQualityWidth());

        // isSelected is captured at bind time, so a tap on the selected label does nothing. Taps
        // are also dropped while no listener is set.
        holder.mTvQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (!isSelected) {
                        //此时videoQuality就是将要切换到的清晰度档，包含码率
                        mListener.onItemClick(mLineNum, mSource, videoQuality);
                    }
                }
            }
        });
        // If the background cannot be applied, the error is logged and the row keeps its text and
        // width.
        try {
            holder.mTvQuality.setBackgroundResource(isSelected ? R.drawable.stream_quality_item_bg_selected : R.drawable.stream_quality_item_bg_normal);
        } catch (Throwable e) {
            MLog.error(TAG,e);
        }
    }

    /**
     * If the parent has not been laid out, its width is zero and 64dp is used instead. Otherwise
     * the parent width minus 115dp is split four ways. Example: 1080px at 3px per dp gives (1080 −
     * 345) / 4 = 183px after integer division. A result of zero is not cached, so the next call
     * computes it again.
     */
    private int getQualityWidth() {
        if(mQualityWidth == 0){
            //当前的popup的父标记或者父view的宽度
            int popupParentViewWidth = mPopupParentView.getWidth();
            if(popupParentViewWidth == 0){
                //使用默认的宽度处理
                mQualityWidth = SizeUtils.dp2px(64.0F);
            }else {
                //计算手机的宽度,将view的总宽分成4份。在减去一些padding和margin
                mQualityWidth = (mPopupParentView.getWidth()
                        - SizeUtils.dp2px(115.0F)) / 4;
            }
        }
        return mQualityWidth;
    }

    @Override
    public int getItemCount() {
        return FP.size(mVideoQualities);
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView mTvQuality;

        VH(View itemView) {
            super(itemView);
            mTvQuality = itemView.findViewById(R.id.tv_quality);
        }

        /**
         * The first item gets no left padding and every later item gets 25dp, which spaces the
         * labels apart. The label itself takes the width passed in.
         */
        private void updateTVQualityHeight(int position, int tvQualityWidth){
            itemView.setPadding(position == 0 ? 0 : SizeUtils.dp2px(25.0F), 0, 0, 0);

            ViewGroup.LayoutParams layoutParams = mTvQuality.getLayoutParams();
            layoutParams.width = tvQualityWidth;
            mTvQuality.setLayoutParams(layoutParams);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int lineNum, int source, AudienceVideoQuality videoQuality);
    }
}
