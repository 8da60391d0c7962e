/*
 * Shows rotating banner images, or a placeholder view of the same height in their place. The
 * flipper and placeholder are stacked in this FrameLayout at 50dp each, and setPlaceHolderVisible
 * always makes exactly one of them visible; the placeholder starts out visible. setData copies
 * items into the list the adapter reads, then auto-flips only when there is more than one item.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginCenterBannerInfo;
import com.yy.mobile.ui.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件中心顶部轮播banner，无banner时显示透明占位区
 */
public class PluginCenterTopBanner extends FrameLayout {
    private static final int BANNER_HEIGHT_DP = 50;

    /**
     * getData hands out this same list, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    private final List<PluginCenterBannerInfo.TopBannerInfo> mData = new ArrayList<>();
    private final AdapterViewFlipper mFlipper;
    private final View mPlaceHolder;
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is an ImageView; Glide then loads the item's
            // image URL into it.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(imageView).load(mData.get(position).getImageUrl()).into(imageView);
            return imageView;
        }
    };

    public PluginCenterTopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = DimensUtils.dip2pixel(context, BANNER_HEIGHT_DP);
        mFlipper = new AdapterViewFlipper(context);
        mFlipper.setAdapter(mAdapter);
        addView(mFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        mPlaceHolder = new View(context);
        addView(mPlaceHolder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setPlaceHolderVisible(true);
    }

    public List<PluginCenterBannerInfo.TopBannerInfo> getData() {
        return mData;
    }

    /**
     * data must be non-null, since addAll throws otherwise. Visibility is not switched here, so
     * showing the flipper still needs setPlaceHolderVisible(false).
     */
    public void setData(List<PluginCenterBannerInfo.TopBannerInfo> data) {
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
        if (mData.size() > 1) {
            mFlipper.startFlipping();
        } else {
            mFlipper.stopFlipping();
        }
    }

    /**
     * @param seconds 轮播间隔（秒）
     */
    public void setFlipInterval(int seconds) {
        // Converts to milliseconds: 3 seconds becomes 3000.
        mFlipper.setFlipInterval(seconds * 1000);
    }

    public void setPlaceHolderVisible(boolean visible) {
        mPlaceHolder.setVisibility(visible ? VISIBLE : GONE);
        mFlipper.setVisibility(visible ? GONE : VISIBLE);
    }

    public void setOnPlaceHolderClickListener(View.OnClickListener listener) {
        mPlaceHolder.setOnClickListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mFlipper.setOnItemClickListener(listener);
    }
}
