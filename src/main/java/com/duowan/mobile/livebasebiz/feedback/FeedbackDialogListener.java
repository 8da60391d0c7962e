package com.duowan.mobile.livebasebiz.feedback;


public interface FeedbackDialogListener {
}
