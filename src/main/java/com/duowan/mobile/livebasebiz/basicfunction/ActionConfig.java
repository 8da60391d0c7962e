package com.duowan.mobile.livebasebiz.basicfunction;


public class ActionConfig {
}
