/*
 * FrameLayout that stacks a full-size background image under a centred text view and runs a
 * per-second countdown on the view's own message queue. startCountDown shows the seconds left,
 * notifies the listener and posts mTick. mTick decrements the count, updates the text and reposts
 * itself until the count reaches zero, then restores the main text read from android:text and
 * calls onStop. stopCountDown cancels the pending tick without calling the listener.
 */
package com.duowan.mobile.livebasebiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.imageloader.transform.GlideCircleTransform;

/**
 * 带倒计时的按钮：倒计时中显示剩余秒数，结束后恢复原文字
 */
public class CountDownButton extends FrameLayout {

    public interface OnCountDownListener {
        void onStart(CountDownButton view);

        void onStop(CountDownButton view);
    }

    private final ImageView mBackgroundView;
    private final TextView mTextView;
    private CharSequence mMainText;
    private OnCountDownListener mCountDownListener;
    /**
     * Seconds still to show. Only mTick, startCountDown and stopCountDown change it.
     */
    private int mSecondsLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Example: starting at 3 shows 3s, the next two ticks show 2s and 1s, and the third
            // tick reaches 0, restores the main text and stops reposting.
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                mTextView.setText(mMainText);
                if (mCountDownListener != null) {
                    mCountDownListener.onStop(CountDownButton.this);
                }
            } else {
                mTextView.setText(mSecondsLeft + "s");
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundView = new ImageView(context);
        mBackgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mBackgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only android:text is read from the XML attributes. It becomes the text restored after
        // each countdown and is null when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mMainText = a.getText(0);
        a.recycle();
        mTextView.setText(mMainText);
    }

    public void setCountDownListener(OnCountDownListener listener) {
        mCountDownListener = listener;
    }

    public void setMainBackgroundResource(int resId) {
        mBackgroundView.setImageResource(resId);
    }

    @SuppressWarnings("unchecked")
    public void setMainBackgroundUrl(String url, GlideCircleTransform transform) {
        Object t = transform;
        // A transform that is also a Glide Transformation is applied as the bitmap transform.
        // Otherwise, including when the transform is null, Glide's circle crop is used.
        RequestOptions options = t instanceof Transformation
                ? RequestOptions.bitmapTransform((Transformation<Bitmap>) t)
                : RequestOptions.circleCropTransform();
        Glide.with(getContext()).load(url).apply(options).into(mBackgroundView);
    }

    public void setMainTextColor(int color) {
        mTextView.setTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mBackgroundView.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }

    public void startCountDown(int seconds) {
        // Any pending tick is removed first, so calling this again restarts the count rather than
        // running two timers. A value of 0 or less only stops the old count, without changing the
        // text or calling the listener.
        removeCallbacks(mTick);
        if (seconds <= 0) {
            return;
        }
        mSecondsLeft = seconds;
        mTextView.setText(mSecondsLeft + "s");
        if (mCountDownListener != null) {
            mCountDownListener.onStart(this);
        }
        postDelayed(mTick, 1000);
    }

    public void stopCountDown() {
        removeCallbacks(mTick);
        mSecondsLeft = 0;
        mTextView.setText(mMainText);
    }
}
