/*
 * Applies a fetched ConditionConfigInfo to the core. It copies baseTool first, may start a
 * recommend-data request when halfWindow passes isAllowPopRecommend, and then may query base-tool
 * anchor status through reqIsBaseToolAnchor.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

import com.yy.mobile.exposure.bean.ConditionConfigInfo
import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

/**
 * 预加载时配置拉取成功的回调
 */
internal class PreloadConditionConfigConsumer(val core: ActiveUserCoreImpl) : Consumer<ConditionConfigInfo> {
    override fun accept(configData: ConditionConfigInfo) {
        core.baseTool = configData.baseTool
        // A null halfWindow skips only the popup check; the base-tool branch below still runs.
        if (configData.halfWindow != null) {
            if (core.isAllowPopRecommend(configData.halfWindow!!)) {
                MLog.info("RecommendFollowComponent", "try pre load recommend data")
                core.requestRecommendData()
            }
        }
        // BaseToolAnchorConsumer decides whether to request data after a successful query.
        if (core.isBaseToolAllowPoP) {
            // 查询失败时直接请求推荐数据
            core.reqIsBaseToolAnchor().subscribe(BaseToolAnchorConsumer(core), Consumer<Throwable> {
                core.requestRecommendData()
            })
        }
    }

}
