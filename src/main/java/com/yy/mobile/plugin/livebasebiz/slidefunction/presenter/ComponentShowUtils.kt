/*
 * Searches fragment trees depth-first for a fragment whose class name contains a given substring.
 * The four-argument hasComponentShow checks several managers in a fixed order: the activity's
 * support manager, then the activity's framework manager if it casts, then the given manager, then
 * the child manager. It stops at the first match. Each step delegates to the two-argument version,
 * which also requires the fragment's view to be shown. hasComponent walks the tree the same way
 * but ignores visibility and returns the first matching fragment, or null.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.yy.mobile.util.log.MLog

/**
 *
 * @Description: 组件显示辅助类
 */
object ComponentShowUtils {
    private const val TAG = "ComponentShowUtils"

    /**
     * 是否有组件显示，采用深度优先遍历
     */
    fun hasComponentShow(
        activity: FragmentActivity?,
        fragmentManager: FragmentManager?,
        childFragmentManager: FragmentManager?,
        componentName: String
    ): Boolean {
        MLog.debug(TAG, "supportFragmentManager")
        if (hasComponentShow(activity?.supportFragmentManager, componentName)) {
            return true
        }

        (activity?.fragmentManager as? FragmentManager)?.let {
            MLog.debug(TAG, "activityFragmentManager")
            if (hasComponentShow(it, componentName)) {
                return true
            }
        }

        MLog.debug(TAG, "fragmentManager")
        if (hasComponentShow(fragmentManager, componentName)) {
            return true
        }

        MLog.debug(TAG, "childFragmentManager")
        return hasComponentShow(childFragmentManager, componentName)
    }

    fun hasComponentShow(
        fragmentManager: FragmentManager?,
        componentName: String,
    ): Boolean {
        fragmentManager?.fragments?.forEach {
            // Matching is a substring test, so "Gift" matches both GiftFragment and
            // GiftPanelFragment, and the first one in list order wins.
            val name = it.javaClass.name ?: it.tag ?: ""
            // A fragment with no view counts as not shown, and View.isShown is true only when the
            // view and all its ancestors are visible and attached.
            val isShow = it.view?.isShown ?: false
            if (name.contains(componentName) && isShow) {
                MLog.info(TAG, "name=%s,isShow=%s", name, isShow)
                return true
            }
            // Children are searched before the next sibling, so a shown descendant of an earlier
            // fragment is found first, even when its parent matched but was hidden.
            if (hasComponentShow(it.childFragmentManager, componentName)) {
                return true
            }
            MLog.debug(TAG, "name=%s,isShow=%s", name, isShow)
        }
        return false
    }

    /**
     * 查找名称匹配的组件，采用深度优先遍历
     */
    fun hasComponent(
        fragmentManager: FragmentManager?,
        componentName: String,
    ): Fragment? {
        fragmentManager?.fragments?.forEach {
            val name = it.javaClass.name ?: it.tag ?: ""
            if (name.contains(componentName)) {
                MLog.info(TAG, "name=%s", name)
                return it
            }
            // Unlike hasComponentShow, a name match is returned even when its view is hidden or
            // missing.
            val fragment = hasComponent(it.childFragmentManager, componentName)
            if (fragment != null) {
                return fragment
            }
            MLog.debug(TAG, "name=%s", name)
        }
        return null
    }
}
