package com.duowan.mobile.livebasebiz.widget;


public class CountDownButton {
}
