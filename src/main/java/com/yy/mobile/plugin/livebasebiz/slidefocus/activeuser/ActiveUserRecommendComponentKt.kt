/*
 * Holds the top-level log tag used by the recommendation popup's MLog calls.
 */
@file:JvmName("ActiveUserRecommendComponentKt")

package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

const val TAG = "RecommendFollowComponent"
