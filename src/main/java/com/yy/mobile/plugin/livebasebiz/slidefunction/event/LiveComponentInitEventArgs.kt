/*
 * Event payload carrying one lifecycle stage of a live component: init, de-init, or init finished
 * with configuration data.
 */
package com.yy.mobile.plugin.livebasebiz.slidefunction.event

/**
 *
 * @Description: 初始化情况
 */
class LiveComponentInitEventArgs(val type: EventType) {

	enum class EventType constructor() {
		/**
		 * 初始化组件
		 */
		ON_INIT,
		/**
		 * 去初始化组件
		 */
		UN_INIT,

		/**
		 * 带配置数据的初始化完成
		 */
		INIT_FINISH
	}
}
