/*
 * Orders action entries by weight descending, then breaks weight ties by index ascending.
 */
package com.duowan.mobile.livebasebiz.basicfunction;

import com.yy.mobile.ui.basicfunction.ActionInfo;

import java.util.Comparator;

/**
 * 按权重降序，权重相同按 index 升序
 */
public class ActionComparator implements Comparator<ActionInfo> {

    @Override
    public int compare(ActionInfo lhs, ActionInfo rhs) {
        int result = 0;
        if (lhs.weight < rhs.weight) {
            result = 1;
        } else if (lhs.weight > rhs.weight) {
            result = -1;
        }
        if (result == 0) {
            // Ties on weight fall to index: with equal weights, indices 2 and 4 give -1, so index
            // 2 sorts first.
            result = lhs.index >= rhs.index ? 1 : -1;
        }
        return result;
    }
}
