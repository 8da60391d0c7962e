package com.duowan.mobile.livebasebiz.utils;


public class DialogUtil {
}
