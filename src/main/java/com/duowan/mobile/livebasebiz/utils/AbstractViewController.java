package com.duowan.mobile.livebasebiz.utils;

/**
 * 插件视图控制器的基类
 */
public abstract class AbstractViewController {
}
