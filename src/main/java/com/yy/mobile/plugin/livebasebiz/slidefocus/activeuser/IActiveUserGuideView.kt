package com.yy.mobile.plugin.livebasebiz.slidefocus.activeuser

/**
 * View for the guide tag. Callers set the visibility of the shown and hidden tag headers and the
 * tag text, and drive the slide and shake animations. Swipe-in and shake report their end through
 * the callback.
 */
interface IActiveUserGuideView {
    /**
     * 隐藏的指引图片的头部的可见性
     */
    fun setHideGuideTagVisibility(visibility: Int)

    /**
     * 显示的指引图片的头部的可见性
     */
    fun setShowGuideTagVisibility(visibility: Int)

    /**
     * 滑入指引的动画
     * @param swipeEndCall 滑入动画结束的处理
     */
    fun showGuideTagAnim(swipeEndCall: (Unit) -> Unit)

    /**
     * 取消滑入的动画
     */
    fun cancelGuideTagAnim()

    /**
     * 设置指引的文本
     */
    fun setGuideTagText(text: String)

    /**
     * 自动滑入动画
     * @param swipeEndCall 滑入动画结束的处理
     */
    fun autoSwipeIn(swipeEndCall: (Unit) -> Unit)

    /**
     *  自动晃动动画
     * @param swipeEndCall 晃动动画结束的处理
     */
    fun autoShakeAnim(swipeEndCall: (Unit) -> Unit)

    /**
     * 向外滑出动画
     */
    fun autoSwipeOut()
}
