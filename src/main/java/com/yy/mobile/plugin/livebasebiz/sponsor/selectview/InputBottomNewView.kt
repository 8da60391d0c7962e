/*
 * A bottom input bar for typing a whole number and confirming it with a button or the Enter key.
 * showAndForce stores the business type and limit, shows the bar, fills or clears the field,
 * focuses it and forces the soft keyboard up. confirm then reports one of three outcomes to the
 * listener: empty input, a number outside 1..limit, or a valid number, after which the bar hides
 * itself. The text watcher only restyles the confirm button.
 */
package com.yy.mobile.plugin.livebasebiz.sponsor.selectview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
 * @Description 底部输入的按钮组件
 */
class InputBottomNewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private var clickListener: OnClickListener? = null
    /**
     * Both stay -1 until showAndForce runs; with limit -1 the range 1..limit is empty, so any
     * typed number goes to onOutOfMax.
     */
    private var businessType = -1
    private var limit = -1

    init {
        View.inflate(context, R.layout.layout_bottom_input_new_view, this)

        findViewById<TextView?>(R.id.btn_confirm)?.click {
            confirm()
        }

        // Enter confirms just like the button and is consumed; other keys return false so the
        // EditText handles them as usual.
        findViewById<EditText>(R.id.et_bottom_edit).setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    confirm()
                    true
                }
                else -> false
            }
        }

        findViewById<EditText?>(R.id.et_bottom_edit)?.addTextChangedListener(object : TextWatcher {
            @SuppressLint("ResourceType")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field itself rather than s: an empty field gets the grey, inactive
                // look and any text gets the active look.
                if (findViewById<EditText>(R.id.et_bottom_edit).text.isEmpty()) {
                    findViewById<TextView>(R.id.btn_confirm).setBackgroundResource(R.drawable.lbb_confirm_bg_shape)
                    findViewById<TextView>(R.id.btn_confirm).setTextColor(Color.parseColor("#999999"))
                } else {
                    findViewById<TextView>(R.id.btn_confirm).setBackgroundResource(R.drawable.bg_sponsor_confirm)
                    findViewById<TextView>(R.id.btn_confirm).setTextColor(Color.parseColor("#161616"))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun confirm() {
        try {
            findViewById<EditText?>(R.id.et_bottom_edit)?.apply {
                if (text.isEmpty()) {
                    clickListener?.onInPutEmpty(businessType)
                } else {
                    // toInt throws on text that is not an integer or does not fit in Int; the
                    // catch below reports that as out of range.
                    val number = text.toString().toInt()
                    // The range is inclusive at both ends and 0 is rejected. With limit 99, "150"
                    // calls onOutOfMax(type, 99), while "5" calls onItemConfirmClick(type, 5) and
                    // then hides the bar.
                    if (number !in 1..limit) {
                        clickListener?.onOutOfMax(businessType, limit)
                    } else {
                        clickListener?.onItemConfirmClick(businessType, number)
                        hideSelf()
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse failure is reported with the stored limit, so the caller shows the same
            // message as for a too-large number.
            clickListener?.onOutOfMax(businessType, limit)
        }
    }

    fun getClickListener(): OnClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Hides the bar and dismisses the keyboard using the input field's window token.
     */
    fun hideSelf() {
        visibility = View.GONE

        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
                findViewById<EditText>(R.id.et_bottom_edit).windowToken, 0)
    }

    /**
     * 强制开启调用键盘
     */
    fun showAndForce(businessType: Int, number: Int, limit: Int, hint: String) {
        this.businessType = businessType
        this.limit = limit
        
        visibility = View.VISIBLE
        if (!TextUtils.isEmpty(hint)) {
            findViewById<EditText>(R.id.et_bottom_edit).hint = hint
        }
        // A number of 0 or less clears the field, so no earlier input carries over into this
        // session.
        if (number > 0) {
            findViewById<EditText>(R.id.et_bottom_edit).setText(number.toString())
        } else {
            findViewById<EditText>(R.id.et_bottom_edit).setText("")
        }
        findViewById<EditText>(R.id.et_bottom_edit).forceLayout()
        // The field is made focusable before requestFocus, and the cursor is then moved to the end
        // of any prefilled text.
        findViewById<EditText?>(R.id.et_bottom_edit)?.isFocusable = true
        findViewById<EditText?>(R.id.et_bottom_edit)?.isFocusableInTouchMode = true
        findViewById<EditText?>(R.id.et_bottom_edit)?.requestFocus()
        findViewById<EditText?>(R.id.et_bottom_edit)?.setSelection(findViewById<EditText>(R.id.et_bottom_edit).length())

        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(
                findViewById<EditText>(R.id.et_bottom_edit), InputMethodManager.SHOW_FORCED)
    }


    /**
     * Each callback returns the businessType given to showAndForce, so one listener can tell which
     * caller opened the bar.
     */
    interface OnClickListener {
        fun onItemConfirmClick(businessType: Int, number: Int)
        fun onOutOfMax(businessType: Int, limit: Int)
        fun onInPutEmpty(businessType: Int)
    }
}
