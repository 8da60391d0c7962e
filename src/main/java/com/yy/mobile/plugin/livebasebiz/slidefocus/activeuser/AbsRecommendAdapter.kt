/*
 * Base RecyclerView adapter that keeps a context for subclasses and one optional click callback
 * that subclasses can invoke from their item views.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

abstract class AbsRecommendAdapter<T:RecyclerView.ViewHolder>(protected var context: Context):RecyclerView.Adapter<T>() {
    protected  var clickCallback : ((Unit) -> Unit)? = null

    /**
     * Replaces any earlier callback, since only one listener is kept.
     */
    fun addItemClickedListener(callback:(Unit) -> Unit){
        clickCallback = callback
    }


    override fun onBindViewHolder(holder: T, position: Int) {
        TODO("Not yet implemented")
    }

    override fun getItemCount(): Int {
        TODO("Not yet implemented")

    }


}
