/*
 * Payload-free marker class: an instance holds no fields, so only its type carries meaning.
 */
package com.yy.mobile.plugin.livebasebiz.xiaomubiao.event

class StartSuccessEvent
