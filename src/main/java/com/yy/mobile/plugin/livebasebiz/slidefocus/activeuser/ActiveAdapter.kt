/*
 * Shows a list of activity entries, each with a title and a rounded image, and opens an entry's
 * URL through ARouter when its row is tapped. Rows are inflated in onCreateViewHolder and filled
 * in onBindViewHolder. The tap handler also fires the inherited click callback and records a
 * statistic with the row position.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.livebizwrapper.R
import com.yy.mobile.livebizwrapper.slidefunction.bean.ActivitySourceInfo
import com.yy.mobile.util.log.MLog
import tv.athena.util.common.SizeUtils

class ActiveAdapter(context: Context, private var data: List<ActivitySourceInfo>) : AbsRecommendAdapter<ActiveAdapter.ActiveHolder>(context) {

    /**
     * Shared Glide options: 5dp corners converted to pixels, with a default background drawable
     * shown while the image loads.
     */
    val requestOptions = RequestOptions().transform(RoundedCorners(SizeUtils.dp2px(5f))).placeholder(R.drawable.hp_living_default_bg)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveHolder {
        val rootView = LayoutInflater.from(context).inflate(com.yy.mobile.plugin.livebasebiz.R.layout.lbb_active_recommend_item, parent, false)
        val holder = ActiveHolder(rootView)
        return holder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ActiveHolder, position: Int) {
        var activityInfo = data[position]
        holder.activeDesc.text = activityInfo.title
        Glide.with(context)
            .load(activityInfo.img)
            .apply(requestOptions)
            .into(holder.activeImg)
        // The callback and the statistic still run when the URL is empty and no navigation
        // happens. position + 1 makes the reported index one-based, so the first row reports 1.
        holder.itemView.setOnClickListener {
            MLog.info("","activity item click uri : " + activityInfo.url)
            onItemClick(activityInfo.url)
            clickCallback?.invoke(Unit)
            StatisticUtil.staticRecommendItemClick("2", position + 1)
        }
    }
    private fun onItemClick(url: String) {
        // Skips navigation for an empty URL. Otherwise the route is built from the parsed URI,
        // with extras that ask for a full-screen immersive page and a transparent bar color.
        if (!TextUtils.isEmpty(url)) {
            ARouter.getInstance().build(Uri.parse(url))
                .withBoolean("full_screen_immersion", true)
                .withInt("full_immersion_bar_color", android.R.color.transparent)
                .navigation(context)
        }
    }






    class ActiveHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val activeImg: ImageView = itemView.findViewById(com.yy.mobile.plugin.livebasebiz.R.id.active_thumb)
        var activeDesc: TextView = itemView.findViewById(com.yy.mobile.plugin.livebasebiz.R.id.active_name)

    }

}
