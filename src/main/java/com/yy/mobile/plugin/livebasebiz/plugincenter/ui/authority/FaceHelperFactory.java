/*
 * Loads a friend or group avatar into an image view. A positive index other than 999 selects a
 * built-in image. For friends, the index is formatted into a string-resource URL; for groups, it
 * names a "group_sys_" resource, except for 998. Any other index falls through to loading the
 * given url. loadFace targets RecycleImageView through ImageLoader, loadFaceWithImageView targets
 * a plain ImageView through Glide, and getFriendHeadUrl applies the friend rule without loading
 * anything.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.ui.authority;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.plugin.livebasebiz.R;
import com.yy.mobile.util.log.MLog;

public class FaceHelperFactory {


    /**
     * @param faceType 头像显示类型，如：好友头像，群组头像
     */
    public static void loadFace(String url, int index, FaceType faceType, RecycleImageView recycleImageView, ImageConfig faceConfig, int faceDefaultDraw) {
        // The fallback drawable depends only on faceType: friends get the portrait default, and
        // groups get the group default.
        int faceDefaultDrawable  = faceType == FaceType.FriendFace ? R.drawable.default_portrait_140_140 : R.drawable.quntouxiang;

        // Example: a friend with index 5 loads the format string filled with 5; an index of 0, -3
        // or 999 skips the switch and loads url.
        if (index != 999 && index > 0)  { //系统头像规则
            switch (faceType) {
                case FriendFace: {
                    String sysHeadUrl = BasicConfig.getInstance().getAppContext().getString(R.string.str_friend_head_index_url_format, index);
                    ImageLoader.loadImage(recycleImageView, sysHeadUrl, faceDefaultDraw, faceDefaultDrawable);
                    return;
                }
                case GroupFace:
                    // Group index 998 leaves the switch without returning, so it loads url like a
                    // non-system avatar.
                    if (index != 998) {
                        String source = "group_sys_" + index;
                        ImageUtil.loadImageResource(source, recycleImageView, faceConfig, faceDefaultDrawable);
                        return;
                    }
            }
        }

        // The message is logged only when the log level is not above verbose.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("FaceHelper", "FaceHelper load gif");
        }
        ImageLoader.loadImage(recycleImageView, url, faceDefaultDraw, faceDefaultDrawable);
    }

    /**
     * Applies the same index rules as loadFace. Glide's asBitmap shows animated sources as a still
     * image. The type-based drawable is used on error, and faceDefaultDraw is used as the
     * placeholder.
     */
    public static void loadFaceWithImageView (String url, int index, FaceType faceType, ImageView imageView, ImageConfig faceConfig, int faceDefaultDraw) {
        int faceDefaultDrawable  = faceType == FaceType.FriendFace ? R.drawable.default_portrait_140_140 : R.drawable.quntouxiang;

        if (index != 999 && index > 0)  { //系统头像规则
            switch (faceType) {
                case FriendFace: {
                    String sysHeadUrl = BasicConfig.getInstance().getAppContext().getString(R.string.str_friend_head_index_url_format, index);
                    Glide.with(imageView.getContext())
                            .asBitmap()
                            .load(sysHeadUrl)
                            .apply(new RequestOptions().error(faceDefaultDrawable).placeholder(faceDefaultDraw))
                            .into(imageView);
                    return;
                }
                case GroupFace:
                    if (index != 998) {
                        String source = "group_sys_" + index;
                        ImageUtil.loadImageResource(source, imageView, faceConfig, faceDefaultDrawable);
                        return;
                    }
                    // Reached only for group index 998, which continues to the plain url load
                    // below.
                    break;
                default:
                    break;
            }
        }
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("FaceHelper", "FaceHelper load gif");
        }

        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().error(faceDefaultDrawable).placeholder(faceDefaultDraw))
                .into(imageView);
    }

    public enum FaceType {
        FriendFace,
        GroupFace
    }

    /**
     * Example: index 3 returns the format string filled with 3, while index 999 or 0 returns
     * originalUrl unchanged.
     */
    public static String getFriendHeadUrl(String originalUrl, int index) {
        if (index != 999 && index > 0) {
            String sysHeadUrl = BasicConfig.getInstance().getAppContext().getString(R.string.str_friend_head_index_url_format, index);
            return sysHeadUrl;
        }
        return originalUrl;
    }
}
