/*
 * Base for the guide dialogs. onCreateDialog makes a title-less, transparent, undimmed window that
 * fills the screen, and a tap on the content or outside closes it. Subclasses call startGuideAnim
 * from onViewCreated to loop one property of a hint view. The animator is kept so that cancelAnim,
 * which onDestroyView also runs, can stop it.
 */
package com.yy.mobile.plugin.livebasebiz.slidefocus.view

import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.yy.mobile.mvp.MvpDialogFragment
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView

/**
 * 引导浮层的基类：透明全屏、点击任意处消失，子类放一个循环的手势动画
 */
open class SlideFunctionGuideBaseComponent<P : MvpPresenter<V>, V : MvpView> : MvpDialogFragment<P, V>() {

    private var guideAnim: ObjectAnimator? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is set, and the dialog fragment sets
        // content later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener { dismissAllowingStateLoss() }
    }

    protected fun startGuideAnim(target: View?, property: String, to: Float) {
        // Each 1-second cycle restarts from 0 and repeats without end until cancelAnim.
        guideAnim = ObjectAnimator.ofFloat(target, property, 0f, to).apply {
            repeatCount = ObjectAnimator.INFINITE
            duration = 1000
            start()
        }
    }

    fun cancelAnim() {
        guideAnim?.cancel()
        guideAnim = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelAnim()
    }
}
