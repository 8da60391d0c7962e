/*
 * Shows a list of users by uid. Each user's AuthorityInfo is looked up in the plugin-center core's
 * user-info lookup keyed by uid. The adapter holds only the uids. Selection state lives in those
 * shared AuthorityInfo objects, so bulk selection, reading back the selected uids, and row clicks
 * all read or change the same entries. Each row shows a portrait, an optional badge, the nickname
 * and a checkbox.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.authority;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.livebizwrapper.plugincenter.control.IPluginCenterCore;
import com.yy.mobile.livebizwrapper.plugincenter.data.PluginInfo;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.plugin.livebasebiz.plugincenter.AuthorityUtil;
import com.garvato.core.CoreFactory;

import java.util.ArrayList;
import java.util.List;

public class AuthorityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Ordered uids, one per row; getCount and getItem read it directly, so it must not be null.
     */
    public List<Long> mData;

    /**
     * Caches the child views of an inflated row in the row's tag, so recycled rows skip repeated
     * findViewById calls.
     */
    static class ViewHodler {
        public CircleImageView headerImg;
        public View itemView;
        public TextView nick;
        public ImageView role;
        public CheckBox select;

        ViewHodler() {
        }
    }

    public AuthorityAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mData = new ArrayList();
    }

    public List<Long> getData() {
        return this.mData;
    }

    /**
     * Keeps the given list itself rather than a copy, then refreshes the list.
     */
    public void setData(List<Long> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Writes the state into the AuthorityInfo of every listed uid, overwriting any value including
     * -1. Uids with no info are skipped. For example, state 1 marks every user checked, and state
     * 0 clears them.
     */
    public void seSelectState(int state) {
        for (int i = 0; i < this.mData.size(); i++) {
            PluginInfo.AuthorityInfo info = CoreFactory.getCore(IPluginCenterCore.class).getUserInfos().get(this.mData.get(i));
            if (info != null) {
                info.select = state;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps list order and counts a user only when select is exactly 1. Uids with no info never
     * appear.
     */
    public List<Long> getSelectUid() {
        List<Long> selectUids = new ArrayList<>();
        for (int i = 0; i < this.mData.size(); i++) {
            PluginInfo.AuthorityInfo info = CoreFactory.getCore(IPluginCenterCore.class).getUserInfos().get(this.mData.get(i));
            if (info != null && info.select == 1) {
                selectUids.add(this.mData.get(i));
            }
        }
        return selectUids;
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHodler viewHodler;
        if (convertView == null) {
            // Passing false inflates with the parent's layout params but leaves attaching the row
            // to the list.
            convertView = this.inflater.inflate(R.layout.plugincenter_user_item, parent, false);
            viewHodler = new ViewHodler();
            viewHodler.headerImg = (CircleImageView) convertView.findViewById(R.id.iv_portrait);
            viewHodler.role = (ImageView) convertView.findViewById(R.id.role);
            viewHodler.nick = (TextView) convertView.findViewById(R.id.tv_nick_name);
            viewHodler.select = (CheckBox) convertView.findViewById(R.id.cb_select);
            viewHodler.itemView = convertView.findViewById(R.id.item_view);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // The info is fetched again on every bind, so changes made through seSelectState or clicks
        // show after a refresh.
        final PluginInfo.AuthorityInfo authorityInfo = CoreFactory.getCore(IPluginCenterCore.class).getUserInfos().get(this.mData.get(position));
        if (authorityInfo != null) {
            // Portrait priority: the 100x100 URL first, then the plain URL or a positive iconIndex
            // through the face helper. Otherwise the plain image loader runs with the empty URL,
            // leaving the default portrait placeholder.
            if (!TextUtils.isEmpty(authorityInfo.iconUrl100x100)) {
                FaceHelperFactory.loadFace(authorityInfo.iconUrl100x100, authorityInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, viewHodler.headerImg, ImageConfig.defaultImageConfig(), R.drawable.default_portrait);
            } else if (!TextUtils.isEmpty(authorityInfo.iconUrl) || authorityInfo.iconIndex > 0) {
                FaceHelperFactory.loadFace(authorityInfo.iconUrl, authorityInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, viewHodler.headerImg, ImageConfig.defaultImageConfig(), R.drawable.default_portrait);
            } else {
                ImageLoader.loadImage(authorityInfo.iconUrl, viewHodler.headerImg, ImageConfig.smallImageConfig(), R.drawable.default_portrait, R.drawable.default_portrait);
            }
            // A badge found for the uid takes precedence over the role and gender badge. The view
            // is hidden only when neither exists.
            Drawable moduleDrawable = AuthorityUtil.getModuleDrawable(this.mData.get(position).longValue());
            if (moduleDrawable != null) {
                viewHodler.role.setVisibility(View.VISIBLE);
                viewHodler.role.setImageDrawable(moduleDrawable);
            } else {
                Drawable roleDrawable = AuthorityUtil.getRoleDrawable(authorityInfo.role, authorityInfo.isMan());
                if (roleDrawable != null) {
                    viewHodler.role.setVisibility(View.VISIBLE);
                    viewHodler.role.setImageDrawable(roleDrawable);
                } else {
                    viewHodler.role.setVisibility(View.GONE);
                }
            }
            viewHodler.nick.setText(authorityInfo.nick);
            // select: -1 not selectable, 0 unchecked, otherwise checked
            if (authorityInfo.select == -1) {
                viewHodler.select.setVisibility(View.INVISIBLE);
            } else if (authorityInfo.select == 0) {
                viewHodler.select.setVisibility(View.VISIBLE);
                viewHodler.select.setChecked(false);
            } else {
                viewHodler.select.setVisibility(View.VISIBLE);
                viewHodler.select.setChecked(true);
            }
            // The listener is set again on each bind and captures this row's info and holder, so a
            // recycled row acts on the user bound last. A click flips select between 0 and 1 in
            // the shared info and updates the checkbox in place, without notifyDataSetChanged.
            // Rows at -1 ignore clicks, and any other value is left unchanged.
            viewHodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (authorityInfo.select == -1) {
                        return;
                    }
                    if (authorityInfo.select == 0) {
                        authorityInfo.select = 1;
                        viewHodler.select.setChecked(true);
                        viewHodler.select.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (authorityInfo.select == 1) {
                        authorityInfo.select = 0;
                        viewHodler.select.setChecked(false);
                        viewHodler.select.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        return convertView;
    }
}
