/*
 * A bottom input bar that inflates its own layout, reads a whole number from its edit field and
 * reports it through OnClickListener. A caller opens it with showAndForce, which stores the
 * business type and the upper limit, fills in the field and asks for the soft keyboard. The
 * confirm button and the Enter key both run confirm. A value in 0..limit goes to
 * onItemConfirmClick and then the bar and keyboard are hidden; any other or unparsable entry goes
 * to onOutOfMax and the bar stays open.
 */
package com.yy.mobile.plugin.livebasebiz.xiaomubiao.selectview

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.yy.mobile.plugin.livebasebiz.R

import tv.athena.util.infix.click

/**
 * @Description: 底部输入框
 */
class InputBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface OnClickListener {
        /** 确认点击 */
        fun onItemConfirmClick(businessType: Int, number: Int)

        /**
         * Called with the current limit when the entry is negative, above the limit or not an
         * integer at all.
         */
        fun onOutOfMax(businessType: Int, limit: Int)
    }

    private var businessType: Int = -1
    /**
     * Int.MAX_VALUE until showAndForce sets it, so before that call only negative or non-numeric
     * input is rejected.
     */
    private var limit = Int.MAX_VALUE

    var clickListener: OnClickListener? = null

    init {
        View.inflate(context, R.layout.layout_bottom_input_view, this)
        findViewById<TextView>(R.id.btn_confirm)?.click {
            confirm()
        }
        // Returning true consumes Enter so it does not reach the field; every other key is passed
        // on.
        findViewById<EditText>(R.id.et_bottom_edit).setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    confirm()
                    true
                }
                else -> false
            }
        }
    }

    private fun confirm() {
        try {
            // toInt throws on empty text, decimals or values outside Int range, and the catch
            // below routes those to onOutOfMax.
            val number = findViewById<EditText>(R.id.et_bottom_edit)?.text.toString().toInt()

            // The range is inclusive: with limit 10, both 0 and 10 pass, while -1 and 11 are
            // rejected.
            if (number !in 0..limit) {
                clickListener?.onOutOfMax(businessType, limit)
                return
            }
            clickListener?.onItemConfirmClick(businessType, number)
            hideSelf()
        } catch (t: Exception) {
            clickListener?.onOutOfMax(businessType, limit)
        }
    }

    /** 隐藏自己 */
    private fun hideSelf() {
        visibility = GONE
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_bottom_edit).windowToken, 0)
    }

    /**
     * Sets the type and limit that the later confirm checks against, then pre-fills the field with
     * number and shows the hint.
     */
    fun showAndForce(businessType: Int, number: Int, limit: Int, hint: String) {
        this.businessType = businessType
        this.limit = limit
        visibility = VISIBLE
        findViewById<EditText>(R.id.et_bottom_edit).hint = hint
        findViewById<EditText>(R.id.et_bottom_edit).setText(number.toString())
        findViewById<EditText>(R.id.et_bottom_edit).forceLayout()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(findViewById(R.id.et_bottom_edit), InputMethodManager.SHOW_FORCED)
    }

}
