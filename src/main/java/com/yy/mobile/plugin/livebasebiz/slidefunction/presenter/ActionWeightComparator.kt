/*
 * Comparator for sorting ActionInfo entries, with weight compared first and index used only to
 * break ties.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.presenter

import com.yy.mobile.ui.basicfunction.ActionInfo

/**
 * Orders actions by weight descending, then by index ascending.
 */
internal object ActionWeightComparator : java.util.Comparator<ActionInfo> {

    override fun compare(lhs: ActionInfo, rhs: ActionInfo): Int {
        var result = 0
        val lhsWeight = lhs.weight
        val rhsWeight = rhs.weight
        if (lhsWeight < rhsWeight) { // 降序
            result = 1
        } else if (lhsWeight > rhsWeight) {
            result = -1
        }
        if (result == 0) {
            // Equal weights fall back to index, and equal indexes yield 1, so this method never
            // returns 0. compare(a, a) is also 1.
            result = if (lhs.index >= rhs.index) 1 else -1
        }
        return result
    }

}
