/*
 * Outer list of the line and quality picker. Each row shows one LineQualityObj's line name above a
 * horizontal nested VideoQualityAdapter that lists that line's qualities. setData supplies the
 * rows, and setCurrentStream records the playing line, source and quality. Each bind passes those
 * values down to a fresh nested adapter and routes its clicks to the single OnItemClickListener.
 * None of the setters notify, so the owner (StreamLineCodeRatePopupComponent) calls
 * notifyDataSetChanged after changing state.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.streamline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.LineQualityObj;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.List;

public class StreamLineAdapter extends RecyclerView.Adapter<StreamLineAdapter.ViewHolder> {
    private static final String TAG = "StreamLineAdapter";
    /**
     * The rows, one LineQualityObj per line entry. The caller's list is held by reference, so
     * later changes to that list show up on the next bind.
     */
    private List<LineQualityObj> mData;
    /**
     * Root view of the popup, handed to every nested adapter on bind.
     */
    private View mPopupParentView;
    /**
     * The currently playing line, source and quality. All rows receive these same three values,
     * together with their own line and source.
     */
    private int mCurrentLineNum;
    private int mCurrentSource;
    private AudienceVideoQuality mCurrentVideoQuality;
    private OnItemClickListener mListener;

    public void setData(List<LineQualityObj> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * set current stream info
     *
     * @param lineNum  line id
     * @param source   source
     * @param quality  current video quality
     */
    public void setCurrentStream(int lineNum, int source, AudienceVideoQuality quality) {
        MLog.info(TAG, "setCurrentStream called with: lineNum = " + lineNum
                +  ", source = " + source
                +  ", quality = " + quality  + "");
        // This only stores the values; visible rows keep their old selection until
        // notifyDataSetChanged triggers a rebind.
        mCurrentLineNum = lineNum;
        mCurrentVideoQuality = quality;
        mCurrentSource = source;
    }

    public void setPopupParentView(View popupParentView) {
        mPopupParentView = popupParentView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_streamline_info, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(StreamLineAdapter.ViewHolder holder, int position) {
        LineQualityObj lineQualityObj = mData.get(position);
        holder.lineNum.setText(lineQualityObj.lineName);
        List<AudienceVideoQuality> qualities = lineQualityObj.qualities;
        // A new nested adapter is built and attached on every bind, so a recycled row never keeps
        // the listener or selection state of the line it showed before.
        VideoQualityAdapter adapter = new VideoQualityAdapter();
        adapter.setPopupParentView(mPopupParentView);
        holder.rvVideoQuality.setAdapter(adapter);
        adapter.setCurrentSelectedLinNum(mCurrentLineNum);
        // there are some piece of line data has the same linId(default 1), add source to make the difference
        adapter.setCurrentSelectedSource(mCurrentSource);
        adapter.setLineNum(lineQualityObj.line);
        adapter.setSource(lineQualityObj.source);
        adapter.setSelectedCurrentQuality(mCurrentVideoQuality);
        adapter.setListener(new VideoQualityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int lineNum, int source, AudienceVideoQuality videoQuality) {
                MLog.info(TAG, "onItemClick called with: lineNum = [" + lineNum + "], videoQuality = [" + videoQuality + "]");
                // If no outer listener is set, a quality click is only logged.
                if (mListener != null) {
                    mListener.onClick(lineNum, source, videoQuality);
                }
            }
        });
        // The quality list is handed over last, after the selection state and the listener are
        // already in place.
        adapter.refresh(qualities);
    }

    @Override
    public int getItemCount() {
        return FP.size(mData);
    }

    /**
     * Holds the line-name label and the nested quality list of one row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView lineNum;
        RecyclerView rvVideoQuality;
        public ViewHolder(View itemView) {
            super(itemView);
            lineNum = itemView.findViewById(R.id.line_num);
            rvVideoQuality = itemView.findViewById(R.id.rv_video_quality);
            // The layout manager is set once per holder, so rebinding only swaps the adapter.
            rvVideoQuality.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    /**
     * Receives the line, source and quality of the tapped quality cell.
     */
    public interface OnItemClickListener {
        void onClick(int lineNum, int source, AudienceVideoQuality quality);
    }
}
