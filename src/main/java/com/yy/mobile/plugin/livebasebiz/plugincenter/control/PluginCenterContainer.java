/*
 * Hosts plugin views inside a full-size RelativeLayout that it adds to a given parent, and ranks
 * them by priority so that the head of a sorted list decides which view is visible. Each view is
 * found by its string tag. The tag is the key in paramsHashMap, which holds the view's portrait
 * and landscape layout configs, and in viewStateInfos, which holds its priority and visibility.
 * init must run first: it builds the layout, reads the orientation and binds the add, remove and
 * channel-join bus events. destory unbinds those events and clears everything. A
 * pluginCenterViewShow event is posted with true when the first view is added and with false when
 * the container becomes empty.
 */
package com.yy.mobile.plugin.livebasebiz.plugincenter.control;

import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_pluginCenterViewShow_EventArgs;
import com.duowan.mobile.livebasebiz.event.IPluginCenterClient_removePluginView_EventArgs;
import com.duowan.mobile.livebasebiz.events.IPluginCenterClient_addPluginView_EventArgs;
import com.duowan.mobile.livebasebiz.plugincenter.IPluginCenterContainer;
import com.duowan.mobile.livebasebiz.plugincenter.data.PluginViewParams;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EmptyEventCompat;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class PluginCenterContainer extends EmptyEventCompat implements IPluginCenterContainer {
    private static final java.lang.String TAG = "PluginCenterContainer";

    /**
     * The inner layout created by init, not the parent passed to it. It becomes null after
     * destory, and addView and removeView then return early.
     */
    private RelativeLayout viewGroup;

    private FragmentActivity context;

    /**
     * Layout configs keyed by tag. onOrientationChange reads them to lay out the children again.
     */
    private HashMap<String, PluginViewParams> paramsHashMap = new HashMap<>();
    /**
     * Kept sorted by ascending priority, so index 0 is the lowest priority value.
     */
    private ArrayList<ViewStateInfo> viewStateInfos = new ArrayList<>();
    /**
     * Chooses whether the landscape or the portrait config applies to views added later.
     */
    private boolean isLandscape;

    /**
     * Events are bound only at the end, so no add or remove event arrives before viewGroup and
     * isLandscape are set.
     */
    public void init(FragmentActivity context, RelativeLayout viewGroup) {
        this.context = context;
        this.viewGroup = new RelativeLayout(context);
        viewGroup.addView(this.viewGroup, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        this.isLandscape = this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        onEventBind();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Applies the stored config for the new orientation to each tagged child. An invalid activity
     * is only logged, and the relayout still runs.
     */
    public void onOrientationChange(boolean isLandscape) {
        this.isLandscape = isLandscape;

        if (!checkActivityValid()) {
            MLog.info(TAG, "activity unvalid");
        }

        if (null == viewGroup) {
            return;
        }

        try {
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                if (null != child && child.getTag() instanceof String && child.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    if (null != paramsHashMap.get(child.getTag())) {
                        PluginViewParams params = paramsHashMap.get(child.getTag());
                        // If both orientations have equal configs, or both are null, the current
                        // layout already fits, so the child is skipped.
                        if (null == params.lanscape ? null == params.porrait : params.lanscape.equals(params.porrait)) {
                            continue;
                        }

                        // The child's existing params are changed in place, and only margins and
                        // alignment rules are updated, not size. requestLayout is needed because
                        // the params object is not reassigned.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) child.getLayoutParams();
                        if (isLandscape) {
                            if (null != params.lanscape) {
                                setLayoutParams(lp, params.lanscape);
                            }
                        } else {
                            if (null != params.porrait) {
                                setLayoutParams(lp, params.porrait);
                            }
                        }
                        child.requestLayout();
                    }

                }

            }
        } catch (Exception e) {
            MLog.info(TAG, "onOrientationChange error=" + e.toString());
        }
    }

    /**
     * Unbinding comes first so that no bus event reaches the container while it is being cleared.
     * Passing true suppresses the hide event.
     */
    public void destory() {
        onEventUnBind();
        removeAllView(true);
        viewGroup = null;
        context = null;
    }

    @BusEvent
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs args) {
        // Joining a channel discards every plugin view and posts pluginCenterViewShow false.
        removeAllView(false);
    }

    @BusEvent
    public void addPluginView(IPluginCenterClient_addPluginView_EventArgs event) {
        final String tag = event.getTag();
        final int priority = event.getPriority();
        View view = event.getView();
        PluginViewParams params = event.getParams();

        MLog.info(TAG, "addPluginView tag = %s priority = %d ", tag, priority);

        // The view is dropped if the context is null or the activity is finishing or destroyed.
        if (!checkActivityValid()) {
            MLog.info(TAG, "activity unvalid");
            return;
        }

        this.addView(tag, priority, view, params);
    }

    @BusEvent
    public void removePluginView(IPluginCenterClient_removePluginView_EventArgs event) {
        final String tag = event.getTag();
        MLog.info(TAG, "removePluginView tag = %s ", tag);

        if (!checkActivityValid()) {
            MLog.info(TAG, "activity unvalid");
            return;
        }

        this.removeView(tag);
    }

    public void addView(String tag, int priority, View view, PluginViewParams params) {
        // A view that already has a parent is rejected, because adding it to a second parent would
        // throw. A tag that is already present is not checked here.
        if (null == viewGroup || null == view || null == tag || null == params || null != view.getParent()) {
            MLog.info(TAG, "viewGroup or context or view or tag or params is null or view.Parent is not null");
            return;
        }

        try {
            MLog.info(TAG, "addView tag=" + tag);
            ViewStateInfo info = new ViewStateInfo();
            info.priority = priority;
            info.tag = tag;
            info.showing = true;

            // Only the view with the lowest priority value stays visible
            if (!viewStateInfos.isEmpty()) {
                ViewStateInfo viewStateInfo = viewStateInfos.get(0);
                if (null != viewStateInfo) {
                    if (viewStateInfo.priority <= priority)
                        info.showing = false;
                    else {
                        View oldView = viewGroup.findViewWithTag(viewStateInfo.tag);
                        if (null != oldView) {
                            oldView.setVisibility(View.INVISIBLE);
                            viewStateInfo.showing = false;
                        }
                    }
                }
            }
            // The tag lets findViewWithTag and the orientation relayout locate this view later.
            view.setTag(tag);
            if (!info.showing)
                view.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = null;
            if (isLandscape) {
                if (null != params.lanscape) {
                    // A width or height of 0 in the config becomes WRAP_CONTENT. For example,
                    // width 0 and height 120 give WRAP_CONTENT by 120 px. With no config for the
                    // current orientation, the view gets the container's default params.
                    layoutParams = new RelativeLayout.LayoutParams(params.lanscape.width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : params.lanscape.width, params.lanscape.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : params.lanscape.height);
                    setLayoutParams(((RelativeLayout.LayoutParams) layoutParams), params.lanscape);
                }
            } else {
                if (null != params.porrait) {
                    layoutParams = new RelativeLayout.LayoutParams(params.porrait.width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : params.porrait.width, params.porrait.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : params.porrait.height);
                    setLayoutParams(((RelativeLayout.LayoutParams) layoutParams), params.porrait);
                }
            }

            if (null != layoutParams) {
                viewGroup.addView(view, layoutParams);
            } else {
                viewGroup.addView(view);
            }

            paramsHashMap.put(tag, params);

            viewStateInfos.add(info);
            // Collections.sort is stable, so entries with equal priority keep the order they were
            // added in, and the earlier one stays at the head.
            Collections.sort(viewStateInfos, new SortComparator());

            // A size of 1 after adding means the container was empty before, so this is the first
            // visible content.
            if (viewStateInfos.size() == 1) {
                RxBus.getDefault().post(new IPluginCenterClient_pluginCenterViewShow_EventArgs(true));
            }

        } catch (Exception e) {
            MLog.info(TAG, "addView error=" + e.toString());
        }
    }

    public void removeView(String tag) {
        if (null == tag || null == viewGroup) {
            MLog.info(TAG, "removeView tag or viewGroup is null");
            return;
        }

        try {
            MLog.info(TAG, "removeView tag=" + tag);
            View delView = viewGroup.findViewWithTag(tag);
            if (null != delView) {
                viewGroup.removeView(delView);
            }

            // Removing during the for-each is only safe because of the immediate break. Iterating
            // further after the removal would throw ConcurrentModificationException.
            for (ViewStateInfo info : viewStateInfos) {
                if (null != info && tag.equals(info.tag)) {
                    viewStateInfos.remove(info);
                    break;
                }
            }

            // Promotes the new head if it is hidden. For example, with priorities 1 (shown) and 3
            // (hidden), removing the entry with priority 1 makes priority 3 the head and shows it.
            if (!viewStateInfos.isEmpty()) {
                ViewStateInfo viewStateInfo = viewStateInfos.get(0);
                if (null != viewStateInfo && null != viewStateInfo.tag) {
                    if (!viewStateInfo.showing) {
                        View oldView = viewGroup.findViewWithTag(viewStateInfo.tag);
                        if (null != oldView) {
                            viewStateInfo.showing = true;
                            oldView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // No entries are left, so a hide event is posted. This also happens when the tag
                // was unknown and the list was already empty.
                RxBus.getDefault().post(new IPluginCenterClient_pluginCenterViewShow_EventArgs(false));
            }

            paramsHashMap.remove(tag);

        } catch (Exception e) {
            MLog.info(TAG, "removeView error=" + e.toString());
        }
    }

    /**
     * Clears views, configs and priorities together. isDestroy true skips the hide event, which
     * destory relies on.
     */
    public void removeAllView(boolean isDestroy) {
        try {
            viewGroup.removeAllViews();
            paramsHashMap.clear();
            viewStateInfos.clear();

            if (!isDestroy) {
                RxBus.getDefault().post(new IPluginCenterClient_pluginCenterViewShow_EventArgs(false));
            }
        } catch (Exception e) {
            MLog.info(TAG, "removeView error=" + e.toString());
        }
    }

    /**
     * Copies the margins and the four parent-alignment rules. A false flag writes 0, which clears
     * that rule, so switching orientation removes alignments set by the other config.
     */
    private void setLayoutParams(RelativeLayout.LayoutParams layoutParams, PluginViewParams.ViewParamsconfig config) {
        layoutParams.leftMargin = config.leftMargin;
        layoutParams.rightMargin = config.rightMargin;
        layoutParams.topMargin = config.topMargin;
        layoutParams.bottomMargin = config.bottomMargin;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, config.alginParentLeft ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, config.alginParentTop ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, config.alginParentBottom ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, config.alginParentRight ? RelativeLayout.TRUE : 0);
    }

    /**
     * Orders by ascending priority. If either entry is null, the pair compares as equal.
     */
    private static class SortComparator implements Comparator<ViewStateInfo> {

        @Override
        public int compare(ViewStateInfo viewStateInfo, ViewStateInfo viewStateInfo2) {
            if (null != viewStateInfo && null != viewStateInfo2) {
                return viewStateInfo.priority - viewStateInfo2.priority;
            }

            return 0;
        }
    }

    /**
     * One entry per added view. showing records whether addView or removeView last left that view
     * visible.
     */
    public static class ViewStateInfo {
        private int priority;
        private String tag;
        private boolean showing;
    }

    /**
     * isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older versions only null and
     * isFinishing are checked.
     */
    protected boolean checkActivityValid() {
        return null != context && !context.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || (!context.isDestroyed()));
    }


    private EventBinder mEventBinder;

    /**
     * The binder is created once and reused. Its bindEvent ignores repeat calls while already
     * bound, so calling this twice does not subscribe twice.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();

        if (mEventBinder == null) {
            mEventBinder = new PluginCenterContainer$$EventBinder();
        }
        mEventBinder.bindEvent(this);
    }

    /**
     * If no binder was ever created, because init never ran, only the superclass unbind runs.
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }
}
